/*
 * Firebase object encoder that writes a crash report as five named fields: threads, exception,
 * appExitInfo, signal and binaries. The static block builds the shared INSTANCE and the field
 * descriptors before any encode call can use them. encode takes its values from the public fields
 * of the report.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class CrashReportEncoder implements ObjectEncoder {
	public static final CrashReportEncoder INSTANCE;
	public static final FieldDescriptor THREADS_KEY;
	public static final FieldDescriptor EXCEPTION_KEY;
	public static final FieldDescriptor APP_EXIT_INFO_KEY;
	public static final FieldDescriptor SIGNAL_KEY;
	public static final FieldDescriptor BINARIES_KEY;

	static {
		INSTANCE = new CrashReportEncoder();
		THREADS_KEY = FieldDescriptor.of("threads");
		EXCEPTION_KEY = FieldDescriptor.of("exception");
		APP_EXIT_INFO_KEY = FieldDescriptor.of("appExitInfo");
		SIGNAL_KEY = FieldDescriptor.of("signal");
		BINARIES_KEY = FieldDescriptor.of("binaries");
	}

	@Override
	public void encode(Object report, Object context) throws IOException {
		CrashReport crashReport = (CrashReport) report;
		ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
		CrashReportData data = (CrashReportData) crashReport;
		// Fields are added in a fixed order, and null values are passed to the context as they
		// are.
		encoderContext.add(CrashReportEncoder.THREADS_KEY, data.threads);
		encoderContext.add(CrashReportEncoder.EXCEPTION_KEY, data.exception);
		encoderContext.add(CrashReportEncoder.APP_EXIT_INFO_KEY, data.appExitInfo);
		encoderContext.add(CrashReportEncoder.SIGNAL_KEY, data.signal);
		encoderContext.add(CrashReportEncoder.BINARIES_KEY, data.binaries);
	}
}
