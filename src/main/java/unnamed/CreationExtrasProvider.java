/*
 * Declares one accessor that supplies the default CreationExtras used when ViewModels are created.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface CreationExtrasProvider {
    CreationExtras getDefaultViewModelCreationExtras();
}
