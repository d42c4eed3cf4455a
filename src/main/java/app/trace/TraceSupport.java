/*
 * Shortens a section name to at most 127 characters, sanitizes it, then opens an Android trace
 * section with the result.
 */
package app.trace;

import android.os.Trace;
import util.TraceNameSanitizer;

public abstract class TraceSupport implements AutoCloseable {
	public static String truncate(String s) {
		int maxSectionNameLen = 127;
		// Names of 124 or more characters keep their first 124 and gain "...", so the result is
		// 127 characters.
		if (s.length() < maxSectionNameLen - 3) return s;
		else return s.substring(0, maxSectionNameLen - 3) + "...";
	}

	public static void beginTrace(String name)
	{
		Trace.beginSection(TraceNameSanitizer.sanitize(truncate(name)));
	}

}
