/*
 * Robot Framework library that loads the annotated keyword classes under the refdata keywords
 * package. Before they run, it sets up the shared ServiceLocator with the source, currency and
 * timeout those keywords read.
 */
import com.selvolix.refdata.base.ServiceLocator;

import org.robotframework.javalib.library.AnnotationLibrary;

public class RefdataInternalKeywords extends AnnotationLibrary {

	/**
	 * Robot Framework keeps one instance of this library for the whole run.
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "GLOBAL";
	private static final String REFDATA_LIBRARIES = "com/selvolix/refdata/keywords/**.class";

	public RefdataInternalKeywords(String refdataSource, String refdataCurrency) {
		// When only two arguments are given, a fixed timeout string is used.
		this(refdataSource, refdataCurrency, "9000s");
	}

	public RefdataInternalKeywords(String refdataSource,
			String refdataCurrency, String timeout) {
		super(RefdataInternalKeywords.REFDATA_LIBRARIES);
		ServiceLocator.initializeInstance(refdataSource, refdataCurrency,
				timeout);
	}

	public RefdataInternalKeywords() {
		throw new RuntimeException(
				"Library with empty parameters can't be initialized. Call the \"REFDATA\" library with 2 arguments viz \"RefdataSourceName\" and \"RefdataCurrencyName\" or with 3 arguments viz \"RefdataSourceName\" , \"RefdataCurrencyName\" and \"timeout\" ");
	}
}
