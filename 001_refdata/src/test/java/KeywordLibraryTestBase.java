import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.robotframework.javalib.library.AnnotationLibrary;

/**
 * Runs a keyword library's keywords as Robot Framework runs them, reading what they print. Each test
 * imports the library with its own name as the source, so the stand-in's stores stay apart.
 */
public abstract class KeywordLibraryTestBase {
	@Rule
	public TestName testName = new TestName();
	protected final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	protected AnnotationLibrary library;

	@Before
	public void captureOut() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	protected Object run(String keyword, Object... args) {
		return library.runKeyword(keyword, Arrays.asList(args));
	}

	/** The failure of the keyword, as the class and message of its innermost cause. */
	protected String failure(String keyword, Object... args) {
		try {
			run(keyword, args);
		} catch (RuntimeException e) {
			Throwable cause = e;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			return cause.getClass().getSimpleName() + ": " + cause.getMessage();
		}
		throw new AssertionError(keyword + " did not fail");
	}

	/** The output since the last call. */
	protected String output() {
		String text = out.toString();
		out.reset();
		return text;
	}
}
