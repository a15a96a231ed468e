/*
 * Declares a source of default CreationExtras for building view models.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface jz0 {
    CreationExtras getDefaultViewModelCreationExtras();
}
