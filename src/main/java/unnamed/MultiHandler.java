/*
 * Shares one class among several unrelated jobs, chosen by kind, and the meaning of primary,
 * secondary and the two flags changes with that kind. As a Volley listener, kind 6 handles a
 * result event for a ScreenFragment, and other kinds load a promotion into a PromotionHolder.
 * release and setHeld switch a wake lock for kind 2 and a Wi-Fi lock otherwise. cancel2 runs a
 * one-shot cancellation. The no-argument form keeps two SparseIntArray memo tables for
 * cachedModulo and cachedCount, and the kind 5 form posts a settings request from contact data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.CancellationSignal;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altarel.mobile.android.rbtplus.ui.RbtPlusApplication;
import com.altarel.mobile.android.rbtplus.ui.activity.DefaultSettingsActivity;
import com.altarel.mobile.android.rbtplus.ui.widget.BetterNetworkImageView;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class MultiHandler implements Response.ErrorListener, Response.Listener {

	/**
	 * onResponse and onErrorResponse test for 6, and release and setHeld test for 2; every other
	 * value falls to the default branch.
	 */
	public final int kind;

	public Object primary;
	public Object secondary;
	/**
	 * With a lock, hasCache is the wanted flag, which release clears, and hasIndex is the held
	 * flag. In cancel2 they mean cancelled and cancelling. In the no-argument form they turn the
	 * modulo cache and the count cache on.
	 */
	public boolean hasCache;
	public boolean hasIndex;

	public MultiHandler(int kind) {
		this.kind = kind;
	}

	public MultiHandler(Context ctx, int kind) {
		this.kind = kind;
		switch(kind) {
		case 3:
			primary = ctx.getApplicationContext();
			break;
		default:
			primary = ctx.getApplicationContext();
			break;
		}
	}

	public MultiHandler(ContactData contactData, boolean x, boolean y, DispatchingResultListener callback) {
		kind = 5;

		primary = contactData;
		hasCache = x;
		hasIndex = y;
		secondary = callback;
	}

	public MultiHandler(PromotionHolder promo, String id, boolean x, boolean y) {
		kind = 7;

		secondary = promo;
		primary = id;
		hasCache = x;
		hasIndex = y;
	}

	/**
	 * Both caches start disabled, so cachedModulo and cachedCount compute directly until a caller
	 * sets the flags.
	 */
	public MultiHandler() {
		kind = 4;

		primary = new SparseIntArray();
		secondary = new SparseIntArray();
		hasCache = false;
		hasIndex = false;
	}

	public MultiHandler(ScreenFragment screen, String id, boolean x, boolean y) {
		kind = 6;

		secondary = screen;
		hasCache = x;
		primary = id;
		hasIndex = y;
	}

	@Override
	public final void onResponse(Object event) {
		switch(kind) {
		case 6:
			ResultEvent resultEvent = (ResultEvent)event;
			Analytics analytics = Analytics.getInstance();

			// Statuses other than SUCCESS and FAILED fall through with no UI change.
			if(resultEvent.status == ResultStatus.SUCCESS) {
				ScreenFragment screen = (ScreenFragment)secondary;

				screen.getClass();

				RbtPlusApplication app = RbtPlusApplication.instance;

				((ScreenFragment)secondary).getActivity();

				app.getString(R.string.rbtPlus_dialer_view);

				analytics.getClass();

				screen = ((ScreenFragment)secondary);

				Object model = screen.tone;

				PurchaseOffer settings = screen.purchaseOffer;

				float distavg = settings.price;

				Object keyValue = settings.rbtId;

				String srtKeyValue;

				// rbtId holds either a String or a ByteString; the bytes are decoded to UTF-8 for
				// local use.
				if(!(keyValue instanceof String)) {
					ByteString lazyVal = (ByteString)keyValue;

					srtKeyValue = lazyVal.toStringUtf8();

					// The decoded String replaces the field only when the bytes are valid UTF-8,
					// so invalid bytes are kept as they are rather than swapped for a lossy
					// decode.
					if(lazyVal.isValidUtf8()) {
						settings.rbtId = srtKeyValue;
					}
				} else {
					srtKeyValue = (String)keyValue;
				}

				((ScreenFragment)secondary).showContent();

				app.initialized = false;

				// With hasIndex set, the follow-up is deferred until the fragment is resumed, and
				// the toast and finish below are skipped.
				if(hasIndex) {
					((ScreenFragment)secondary).runWhenResumed(new TaskRunnable(14, ((ScreenFragment)secondary)));
				} else {
					int stringId = hasCache ? R.string.rbtPlus_countrySelection_Succeeded : R.string.rbtPlus_fileSelection_Succeeded;
					Context ctx = app;
					Toast.makeText(ctx, stringId, Toast.LENGTH_LONG).show();

					Activity activity = ((ScreenFragment)secondary).getActivity();

					// getActivity() is null once the fragment is detached; then no settings screen
					// opens and nothing is finished.
					if(activity != null) {
						if (ConfigKeys.toneDetailPageShowDefaultSettingsEnabled.isEnabled() && hasCache) {
							((ScreenFragment)secondary).startActivity(DefaultSettingsActivity.createIntent(activity));
						}
						activity.finish();
					}
				}
			} else if(resultEvent.status == ResultStatus.FAILED) {
				((ScreenFragment)secondary).runWhenResumed(new RetryAction(this, resultEvent, analytics, 18));
			}
			break;

		default:
			PromotionList list = (PromotionList)event;
			String id = (String)primary;
			PromotionHolder holder = (PromotionHolder)secondary;
			// The holder may have been rebound to another promotion while the request was in
			// flight, so a reply for an old id is dropped, and isLoading is left for the current
			// request to clear.
			if(!id.equals(holder.promotionId)) {
				Log.w("RbtPlus", "Promotion arrived too late. Id has changed from " + id + " to " + holder.promotionId);
				break;
			}

			ArrayList promos = new ArrayList(list.items);

			Iterator idx = promos.iterator();

			// Items with any positive restriction are never shown.
			while(idx.hasNext()) {
				if(((PromotionItem)idx.next()).restriction > 0)
					idx.remove();
			}

			// Keeps a link only if its intent targets this app's own package or resolves to some
			// installed activity, so a tap cannot land on nothing.
			if(hasIndex) {
				Context ctx = ((PromotionHolder)secondary).view.getContext();
				Iterator idx2 = promos.iterator();
				while(idx2.hasNext()) {
					Intent intent = AnalyticsTracker.createIntent(ctx, ((PromotionItem)idx2.next()).getLink());
					if(intent == null)
						idx2.remove();
					else if((intent.getComponent() != null && ctx.getPackageName().equals(intent.getComponent().getPackageName())) || intent.resolveActivity(ctx.getPackageManager()) != null)
						continue;
					else
						idx2.remove();
				}
			}

			((PromotionHolder)secondary).isLoading = false;

			// Loading is marked done even when no item is left, but the view keeps its previous
			// content.
			if(promos.isEmpty())
				return;

			// hasCache pins the first item; otherwise the rotation counter cycles, e.g. rotation 5
			// over 3 items picks index 2.
			int index = hasCache ? 0 : ((PromotionHolder)secondary).rotation % promos.size();
			PromotionItem sel = (PromotionItem)promos.get(index);

			if(list.items.size() > 1) {
				for(int i = 0; i < list.items.size(); i++) {
					if(((PromotionItem)list.items.get(i)) == sel) {
						((PromotionHolder)secondary).getClass();
						break;
					}
				}
			} else {
				((PromotionHolder)secondary).getClass();
			}

			((PromotionHolder)secondary).link = sel.getLink();

			View v = ((PromotionHolder)secondary).view.findViewById(R.id.promotionHeaderView);

			// Bit 0 of flags decides whether the header label is shown.
			boolean hasText = (sel.flags & 1) == 1;

			if(hasText) {
				TextView lbl = (TextView)v.findViewById(R.id.promotionHeaderLabel);
				lbl.setText(sel.getTitle());
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}

			BetterNetworkImageView img = (BetterNetworkImageView)((PromotionHolder)secondary).view.findViewById(R.id.promotionImage);

			String url = ImageUrlHelper.resolve(sel.getArtworkPath());
			RbtPlusApplication app = RbtPlusApplication.instance;
			img.setImageUrl(url, app.getApiClient());
		}
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		switch(kind) {
		case 6:
			// A failed request shows a retry message, and showContent brings the content back.
			BaseDialogFragment.showMessage(R.string.rbtPlus_actionFailed_tryAgain, R.string.activity_accountVerification_dialogTitle, ((ScreenFragment)secondary).requireFragmentManager());
			((ScreenFragment)secondary).showContent();
			return;

		default:
			String id = (String)primary;
			PromotionHolder holder = (PromotionHolder)secondary;
			// As in onResponse, a stale reply must not clear the loading state of a newer request.
			if(id.equals(holder.promotionId)) {
				((PromotionHolder)secondary).isLoading = false;
			}
		}
	}

	/**
	 * Clears the wanted flag before releasing, so a later setHeld(true) will not take the lock
	 * again.
	 */
	public final void release(boolean enabled) {
		switch(kind) {
			case 2:
				this.hasCache = false;
				PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)secondary;
				if(wakeLock != null) {
					wakeLock.release();
				}
				break;

			default:
				this.hasCache = false;
				WifiManager.WifiLock wifiLock = (WifiManager.WifiLock)secondary;
				if(wifiLock != null) {
					wifiLock.release();
				}
		}
	}

	public final void setHeld(boolean hasIndex) {
		switch(kind) {
			case 2:
				this.hasIndex = hasIndex;
				PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)secondary;
				if(wakeLock != null) {
					// The lock is held only while both flags are true; any other combination
					// releases it.
					if(this.hasCache && this.hasIndex) {
						wakeLock.acquire();
					} else {
						wakeLock.release();
					}
				}
				break;
			default:
				this.hasIndex = hasIndex;
				WifiManager.WifiLock wifiLock = (WifiManager.WifiLock)secondary;
				if(wifiLock != null) {
					if(this.hasCache && this.hasIndex) {
						wifiLock.acquire();
					} else {
						wifiLock.release();
					}
				}
		}
	}

	public final void cancel2() {
		CancelTokens tokens;
		Object cancelSignal;

		// Only the first call proceeds. hasIndex marks the cancellation as running while the
		// callbacks execute.
		synchronized(this) {
			if(hasCache) {
				return;
			}
			hasCache = true;
			hasIndex = true;
			tokens = (CancelTokens)primary;
			cancelSignal = secondary;
		}

		// The callbacks run outside the monitor, so they cannot deadlock against threads
		// synchronizing on this object.
		try {
			if(tokens != null) {
				Runnable cancelTask = (Runnable)tokens.action;
				Canceller canceller = (Canceller)tokens.canceller;
				Runnable fallback = (Runnable)tokens.fallback;
				// A set action replaces the canceller and fallback pair, which run only when no
				// action was given.
				if(cancelTask == null) {
					canceller.cancel();
					fallback.run();
				} else {
					cancelTask.run();
				}
			}

			if(cancelSignal != null) {
				((CancellationSignal)cancelSignal).cancel();
			}
		} finally {
			// The finally block always clears the running flag and wakes threads waiting on this
			// monitor, even when a callback throws.
			synchronized(this) {
				hasIndex = false;
				notifyAll();
			}
		}
	}

	public final void clearCache() {
		SparseIntArray arr = (SparseIntArray)primary;
		arr.clear();
	}

	public final int cachedModulo(int value, int divisor) {
		int result;

		// -1 marks a miss in the table, so a stored result of -1 is recomputed on every call.
		if(!hasCache) {
			result = value % divisor;
		} else {
			SparseIntArray cache = (SparseIntArray)primary;
			result = cache.get(value, -1);
			if(result == -1) {
				result = value % divisor;
				cache.put(value, result);
			}
		}

		return result;
	}

	public final int cachedCount(int value, int divisor) {
		int result;

		// Hits and misses on this cache also feed computeCount, which resumes from the nearest
		// stored key.
		if(!hasIndex) {
			result = computeCount(value, divisor);
		} else {
			SparseIntArray cache = (SparseIntArray)secondary;
			result = cache.get(value, -1);
			if(result == -1) {
				result = computeCount(value, divisor);
				cache.put(value, result);
			}
		}

		return result;
	}

	// Group index of value when each group holds divisor items, resuming from the closest cached key below it.
	public final int computeCount(int value, int divisor) {
		int rem = 0;
		int periodCount = 0;
		int limit = 0;

		if(hasIndex) {
			SparseIntArray lookup = (SparseIntArray)secondary;

			int start = -1;

			// The binary search leaves l at the first key not below value, so l - 1 is the largest
			// cached key below it, if there is one.
			int l = 0, h = lookup.size() - 1;

			while(l <= h) {
				int m = (l + h) >>> 1;
				if(lookup.keyAt(m) < value) {
					l = m + 1;
					continue;
				}
				h = m - 1;
			}

			if(l - 1 >= 0 && l - 1 < lookup.size()) {
				start = lookup.keyAt(l - 1);
			}

			// Resumes after start: it takes start's stored count and start's remainder plus one,
			// rolling into a new group when that reaches divisor. E.g. key 4 stored as 2 with
			// divisor 2: limit 5, rem 1, and value 7 then yields 3.
			if(start != -1) {
				periodCount = lookup.get(start);
				limit = start + 1;
				rem = cachedModulo(start, divisor) + 1;

				if(rem == divisor) {
					periodCount++;
					rem = 0;
				}
			}
		}

		// Steps one item at a time, adding a group each time rem reaches divisor. Starting from 0,
		// value 5 with divisor 2 gives 2, which is value / divisor.
		for(int i = limit; i < value; i++) {
			rem++;
			if(rem == divisor) {
				periodCount++;
				rem = 0;
			} else if(rem > divisor) {
				periodCount++;
				rem = 1;
			}
		}

		// Adds a final group when the leftover remainder already fills one.
		if(rem + 1 > divisor) {
			periodCount++;
		}

		return periodCount;
	}

	public final void sendTrackingEvent()
	{
		CallerInfo callerInfo = null;
		LoadedView view = null;

		// With at least one entry, the first entry's caller and view are used; otherwise the
		// contact's own details view is used.
		if (((ContactData)primary).getEntryCount() > 0)
		{
			callerInfo = ((ContactData)primary).getEntry(0);
			view = callerInfo.loadedView;
		}
		else
		{
			view = ((ContactData)primary).details;
		}

		// The settings endpoint of the setting's owner (/authenticated/settings/{caller|default}).
		String url = ImageUrlHelper.baseUrl + "/authenticated/settings/" + (callerInfo != null ? "caller" : "default");

		Random rnd = RbtHelper.random;
		HashMap parameters = new HashMap();
		parameters.put("rbtId", RbtHelper.describeSelection(view.toneInfo));
		parameters.put("igtId", view.hasIgtId() ? view.getIgtId() : "NONE");
		// hasIndex sends the view's id instead of the caller fields.
		if (hasIndex)
		{
			parameters.put("id", view.getId());
		}
		else if (callerInfo != null)
		{
			MemberInfo caller = callerInfo.member;
			parameters.put("callerMsisdn", caller.getId());
			parameters.put("callerName", caller.getName());
		}

		DispatchingResultListener listener = (DispatchingResultListener)secondary;
		DispatchingCallback callback = new DispatchingCallback(2, listener);

		// The same DispatchingCallback receives both success and error, and passes the outcome to
		// the listener supplied at construction.
		ApiClient.instance.post(url, callback, callback, parameters, null);
	}
}
