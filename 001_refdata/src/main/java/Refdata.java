import com.selvolix.refdata.base.ServiceLocator;

import org.robotframework.javalib.library.AnnotationLibrary;

/**
 * This class serves as the root of the Refdata library.
 * It initializes the keywords library, which
 * makes all the keywords available in the keywords package
 * available to the Robot Framework.
 */
public class Refdata extends AnnotationLibrary
{
	/**
	 * Robot Framework keeps one instance of a GLOBAL-scoped library for the whole run, so
	 * ServiceLocator is initialised once per run.
	 */
	public static final String ROBOT_LIBRARY_SCOPE = "GLOBAL";
	
	private static final String REFDATA_LIBRARIES = "com/selvolix/refdata/keywords/**.class";

	
	public Refdata(String refdataSource, String refdataCurrency) {
		// The two-argument form always uses a timeout of "9000s".
		this(refdataSource,refdataCurrency, "9000s");
	}
	
	public Refdata(String refdataSource, String refdataCurrency, String refdataTimeout) {
		super(REFDATA_LIBRARIES);
		ServiceLocator.initializeInstance(refdataSource,refdataCurrency,refdataTimeout);
	}	 
	
	/**
	 * Always throws, so importing the library without a source and currency fails at import time.
	 */
	public Refdata() {		
		throw new RuntimeException("Library with empty parameters can't be initialized. Call the \"REFDATA\" library with 2 arguments viz "
				+ "\"RefdataSourceName\" and \"RefdataCurrencyName\" or with 3 arguments viz \"RefdataSourceName\" , \"RefdataCurrencyName\" and \"timeout\" " );
	}
	
	}
