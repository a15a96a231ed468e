/*
 * Enables or disables one app component through the PackageManager and logs the outcome under a
 * WorkManager-prefixed tag. It reads the component's current setting first and returns without
 * writing when the wanted state already holds. Any exception from the read or the write is caught
 * and only logged at debug level, so the caller never sees a failure.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;

public abstract class PackageManagerHelper
{
    public static final String tag;
    
    static {
        tag = Logger.tagWithPrefix("PackageManagerHelper");
    }
    
    public static void setComponentEnabled(final Context context, final Class<?> obj, final boolean b) {
        final String tag = PackageManagerHelper.tag;
        final String str = "enabled";
        try {
            final int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, obj.getName()));
            boolean b2 = false;
            // Only a stored state of 1 counts as enabled; state 0 and every other value count as
            // not enabled, so a request to enable still writes when the stored state is 0.
            if (componentEnabledSetting != 0 && componentEnabledSetting == 1) {
                b2 = true;
            }
            if (b == b2) {
                final Logger d = Logger.get();
                final StringBuilder sb = new StringBuilder();
                sb.append("Skipping component enablement for ");
                sb.append(obj.getName());
                d.debug(tag, sb.toString());
                return;
            }
            // Writes 1 to enable or 2 to disable, for the same component name that was read, so
            // the comparison and the write always concern one component.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, obj.getName()), (int)(b ? 1 : 2), 1);
            final Logger d2 = Logger.get();
            final StringBuilder sb2 = new StringBuilder();
            sb2.append(obj.getName());
            sb2.append(" ");
            String str2;
            if (b) {
                str2 = str;
            }
            else {
                str2 = "disabled";
            }
            sb2.append(str2);
            d2.debug(tag, sb2.toString());
        }
        catch (final Exception ex) {
            final Logger d3 = Logger.get();
            final StringBuilder sb3 = new StringBuilder();
            sb3.append(obj.getName());
            sb3.append("could not be ");
            String str3;
            if (b) {
                str3 = str;
            }
            else {
                str3 = "disabled";
            }
            sb3.append(str3);
            d3.debug(tag, sb3.toString(), ex);
        }
    }
}
