/*
 * Decodes one audio track of a media source into 16-bit PCM samples by feeding a MediaExtractor's
 * samples into a MediaCodec decoder and copying its output into caller arrays. Each read either
 * keeps draining the output buffer it is holding or pumps input and output until one decoded
 * buffer arrives. That buffer stays held across calls until it is fully copied, and only then is
 * it returned to the codec. Once the output format reports more than one channel, adjacent sample
 * pairs are averaged into one.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import java.io.Closeable;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

@SuppressWarnings("deprecation")
public final class AudioDecoder implements Closeable
{
	public final MediaExtractor extractor;
	public final MediaCodec codec;
	public final ByteBuffer[] inputBuffers;
	public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	public ByteBuffer[] outputBuffers;
	public int outputBufferIndex;
	public ShortBuffer outputBuffer;
	public boolean inputEnded = false;
	public boolean outputEnded = false;
	public boolean preserveChannels = true;

	/**
	 * If any setup step fails, whatever was already created is released before the exception is
	 * rethrown. The codec is assigned to the final field only after the try block succeeds.
	 */
	public AudioDecoder(Context context, Uri uri, int trackIndex) throws IOException
	{
		extractor = new MediaExtractor();
		MediaCodec codec = null;
		try
		{
			extractor.setDataSource(context, uri, null);
			extractor.selectTrack(trackIndex);
			final MediaFormat format = extractor.getTrackFormat(trackIndex);
			codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
			codec.configure(format, null, null, 0);
			codec.start();
			inputBuffers = codec.getInputBuffers();
			outputBuffers = codec.getOutputBuffers();
		}
		catch (IOException | RuntimeException e)
		{
			if (codec != null)
			{
				codec.release();
			}
			extractor.release();
			throw e;
		}
		this.codec = codec;
	}

	/**
	 * Returns the number of shorts written, or -1 once the end-of-stream buffer has been fully
	 * drained.
	 */
	public final int read(short[] buffer) throws IOException
	{
		if (outputEnded)
		{
			return -1;
		}

		if (outputBuffer != null)
		{
			return readFromOutputBuffer(buffer);
		}

		// Queue input/output buffers.
		boolean retry;
		// The loop repeats only while the last pass made progress, which is an accepted input
		// buffer or a format or buffer change. Each dequeue waits up to 100 ms.
		do
		{
			retry = false;
			if (!inputEnded)
			{
				final int index = codec.dequeueInputBuffer(100000);
				if (index >= 0)
				{
					retry = true;
					final ByteBuffer inputBuffer = inputBuffers[index];
					final int size = extractor.readSampleData(inputBuffer, 0);
					// A negative size means the extractor has no samples left, so an empty buffer
					// flagged end-of-stream is queued.
					if (size < 0)
					{
						inputEnded = true;
						codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
					}
					else
					{
						final long presentationTimeUs = extractor.getSampleTime();
						codec.queueInputBuffer(index, 0, size, presentationTimeUs, 0);
						extractor.advance();
					}
				}
			}

			final int index = codec.dequeueOutputBuffer(bufferInfo, 100000);
			if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
			{
				retry = true;
				final MediaFormat newFormat = codec.getOutputFormat();
				if (newFormat.containsKey(MediaFormat.KEY_CHANNEL_COUNT)
						&& newFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) > 1)
				{
					preserveChannels = false;
				}
			}
			else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
			{
				retry = true;
				outputBuffers = codec.getOutputBuffers();
			}
			else if (index >= 0)
			{
				final int offset = bufferInfo.offset;
				final int size = bufferInfo.size;
				final ByteBuffer outputBuffer = outputBuffers[index];
				((Buffer) outputBuffer).limit(offset + size);
				((Buffer) outputBuffer).position(offset);
				this.outputBuffer = outputBuffer.order(ByteOrder.nativeOrder()).asShortBuffer();
				outputBufferIndex = index;
				return readFromOutputBuffer(buffer);
			}
		} while (retry);

		// Neither input nor output made progress within the timeouts.
		throw new IOException("Decoder stalled");
	}

	/**
	 * Requires a held output buffer. For example, with 3000 shorts remaining and a 2048-long
	 * array, 2048 are copied and the buffer is kept. The next call copies 952 and releases it.
	 */
	public final int readFromOutputBuffer(short[] buffer)
	{
		int bufferSize = outputBuffer.remaining();
		boolean endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;

		int length = Math.min(bufferSize, buffer.length);
		boolean outputComplete = length == bufferSize;

		outputBuffer.get(buffer, 0, length);
		if (!preserveChannels)
		{
			// Halves the count. For example, 2048 interleaved shorts become 1024 averaged samples
			// at the front of the array.
			length /= 2;
			for (int i = 0; i < length; i++)
			{
				buffer[i] = (short) ((buffer[2 * i] + buffer[2 * i + 1]) / 2);
			}
		}

		if (outputComplete)
		{
			codec.releaseOutputBuffer(outputBufferIndex, false);
			outputBuffer = null;
			if (endOfStream)
			{
				outputEnded = true;
				// An empty final buffer reports end of stream directly instead of returning 0.
				if (length == 0)
				{
					return -1;
				}
			}
		}

		return length;
	}

	@Override
	public final void close()
	{
		// The codec is stopped before it is released.
		codec.stop();
		codec.release();
		extractor.release();
	}
}
