/*
 * Implements many single-method callback interfaces in one class, and the kind value fixed at
 * construction selects what each method does. It covers listing transport contexts that have
 * events, cancelling tasks, forwarding status and player events, shutting down executors, scoring
 * codecs by name and reflectively locating optional FLAC or MIDI extractor constructors. It also
 * offers a static helper that turns bitmap decoding failures into ImageDecoderException.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.image.ImageDecoderException;
import androidx.media3.extractor.Extractor;

import com.google.android.datatransport.Encoding;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class LibraryDispatchingCallback implements

	Action,
	Consumer,
	ExtractorMediaSource3,
	MediaSourceInfo,
	Supplier,
	CodecScorer,
	ExtractorContainer,
	Function,
	IterationListener,
	ConstructorProvider,
	ErrorCallback,
	ConsumerContainer
{
	public LibraryDispatchingCallback(int kind)
	{
		this.kind = kind;
	}

	/**
	 * Both content and I/O failures are rethrown as ImageDecoderException, and the content-failure
	 * message includes the array and input lengths.
	 */
	public static Bitmap decodeBitmap(byte[] imageData, int imageDataLength) throws ImageDecoderException
	{
		Bitmap output = null;
		try
		{
			// Decode with BitmapFactory
			output = BitmapUtil.decode(imageData, imageDataLength);

			return output;
		} catch (ContentException e)
		{
			throw new ImageDecoderException("Could not decode image data with BitmapFactory. "
							+ "(data.length = " + imageData.length + ", input length = " + imageDataLength + ")",
					e);
		} catch (IOException e)
		{
			throw new ImageDecoderException(e);
		}
	}

	@Override
	public final void run()
	{
	}

	@Override
	public final Object apply(Object arg)
	{
		return switch (kind)
		{
			// The join with events and DISTINCT return each transport context that has at least
			// one stored event, and each appears once.
			case 27 ->
			{
				final SQLiteDatabase db = (SQLiteDatabase) arg;
				final Encoding encoding = EventStore.DEFAULT_ENCODING;

				final String sql = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e"
										   + " WHERE e.context_id = t._id";
				yield (List) EventStore.tryWithCursor(db.rawQuery(sql, new String[0]), new CursorFunction(1));
			}
			// Any other kind treats the argument as the cause and always throws.
			default ->
			{
				final Throwable th = (Throwable) arg;
				final Encoding encoding = EventStore.DEFAULT_ENCODING;
				throw new DatabaseTimeoutException("Timed out while trying to open db.", th);
			}
		};
	}

	@Override
	public final void accept(Object arg)
	{
		switch (this.kind)
		{
			case 13 ->
			{
				final TaskHolder taskHolder = (TaskHolder) arg;
				taskHolder.task.cancel();
			}
			case 6 -> ((StatusListener) arg).onEnabled();
			case 7 -> ((StatusListener) arg).onDisabled();
			case 8 -> ((StatusListener) arg).onReset();
			// Kinds other than 13, 6, 7 and 8 expect an ExecutorService.
			default -> ((ExecutorService) arg).shutdown();
		}
	}

	@Override
	public final void onError(Exception error)
	{
	}

	@Override
	public final int score(Object arg)
	{
		final CodecInfo codecInfo = (CodecInfo) arg;
		final HashMap decoderCache = CodecUtil.decoderCache;
		final String name = codecInfo.name;
		// Names starting with "OMX.google" or "c2.android" score 1. "OMX.MTK.AUDIO.DECODER.RAW"
		// scores -1 only below SDK 26, and every other codec scores 0.
		return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
				? Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
	}

	@Override
	public final void onIterationFinished(Object arg, FlagSet flags)
	{
		final AnalyticsListener listener = (AnalyticsListener) arg;
	}

	public final Constructor getExtractorClassForSimpleFormat() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
	{
		return switch (kind)
		{
			case 15 ->
			{
				final int[] order = ExtractorsFactory.EXTRACTOR_ORDER;
				final Class<?> clazz = Class.forName("androidx.media3.decoder.flac.FlacLibrary");
				// This yields the FLAC extractor's int constructor only when
				// FlacLibrary.isAvailable() returns TRUE, and null otherwise. A missing class
				// throws ClassNotFoundException.
				yield Boolean.TRUE.equals(clazz.getMethod("isAvailable").invoke(null))
						? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(int.class)
						: null;
			}
			default ->
			{
				// Any other kind resolves the MIDI extractor's no-argument constructor.
				final int[] order = ExtractorsFactory.EXTRACTOR_ORDER;
				final Class<? extends Extractor> clazz = Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class);
				yield clazz.getConstructor();
			}
		};
	}

	@Override
	public final void invoke(Object arg)
	{
		switch (this.kind)
		{
			case 3 ->
			{
				final PlayerEventListener playerEventListener = (PlayerEventListener) arg;
				final int state = PlayerImpl.DEFAULT_STATE;
				final ErrorCause cause = new ErrorCause(1);
				// Kind 3 reports a fixed playback error to the listener, and other kinds call
				// onEnabled.
				playerEventListener.onPlayerError(new PlaybackError(2, cause, 1003));
			}
			default -> ((PlayerEventListener) arg).onEnabled();
		}
	}

	/**
	 * Fixed at construction, this value selects the branch taken in apply, accept, invoke and
	 * getExtractorClassForSimpleFormat.
	 */
	public final int kind;
}
