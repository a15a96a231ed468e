/*
 * Page-load task whose onExecute queues one server request on the application instance. The
 * request comes from the owner page, chosen by the mode given at construction.
 */
package unnamed;

import android.content.Context;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;

public final class SetupTask
    extends PageLoadTask
{
    public final int mode;
    public final PageOwner owner;

    public SetupTask(PageOwner page, Context ctx, LoadArgs args, int requestCode)
    {
        super(ctx, args);
        this.mode = requestCode;
        this.owner = page;
    }

    @Override
    public void onExecute()
    {
        PageOwner page = this.owner;

        // Mode 0 treats the owner as a PagedListModel and asks for the page after currentPage; any
        // other mode treats it as a RequestSource. An owner of the wrong type throws
        // ClassCastException.
        switch (this.mode)
        {
            case 0:
                final PagedListModel store = (PagedListModel) page;
                // Request the page after the current one.
                final ServerRequest request = store.createPageRequest(store.pageArgs(store.currentPage + 1));

                RbtPlusApplication.instance.addRequest(request);
                break;
            default:
                RbtPlusApplication.instance.addRequest(((RequestSource) page).createRequest(null));
                break;
        }
    }
}
