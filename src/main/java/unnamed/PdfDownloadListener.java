/*
 * WebView download listener that hands each download URL to another app through a VIEW intent.
 * PDFs are sent with their MIME type and extra flags, and everything else is sent as a bare URL.
 * When no app handles the intent, the exception is logged and the download is dropped.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class PdfDownloadListener implements DownloadListener
{
    public final WebContentActivity activity;

    public PdfDownloadListener(WebContentActivity webcontentactivity)
    {
        activity = webcontentactivity;
    }

    @Override
    public final void onDownloadStart(String url, String s1, String contentDisposition, String mimetype, long contentLength)
    {
        Context context = activity;
        // A download counts as a PDF if any one test holds: the MIME type is application/pdf, the
        // content disposition mentions ".pdf", or the URL ends in ".pdf". The last two tests
        // ignore case, so "report.PDF" matches. url must be non-null for toLowerCase.
        if ("application/pdf".equalsIgnoreCase(mimetype) || (contentDisposition != null) && (contentDisposition.toLowerCase().contains(".pdf")) || url.toLowerCase().endsWith(".pdf"))
        {
        	Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(url), mimetype);
            intent.addFlags(0x10000000);
            intent.addFlags(1);
        	try
        	{
        		context.startActivity(intent);
        	}
        	catch(ActivityNotFoundException activitynotfoundexception)
        	{
        		AnalyticsTracker.logException(activitynotfoundexception);
        	}
        } else
        {
        	Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        	try
        	{
        		context.startActivity(intent);
        	}
        	catch (ActivityNotFoundException activitynotfoundexception1)
        	{
        		AnalyticsTracker.logException(activitynotfoundexception1);
        	}
        }
    }
}
