package com.selvolix.refdata.base;

import com.selvolix.jmix.logging.ILogger;
import com.selvolix.robotframework.base.MkvLibraryLogFactory;

/**
 * This class holds the reference of default Refdata Source, Currency and Timeout. 
 * It will provide the settings for keywords to connect to refdata.
 * 
 * @class	ServiceLocator
 * @see		InstrumentBase
 */
public class ServiceLocator {

	// Default values, restored by the reset methods
	/**
	 * Variable to store the default refdata database value
	 */
	private String defaultRefdataSource;
	
	/**
	 * Variable to store the default refdata currency value
	 */
	private String defaultRefdataCurrency;
	
	/**
	 * Variable to store the default timeout value for the keyword
	 */
	private String defaultTimeout;

	// These are "live" values
	/**
	 * Variable to hold the timeout value for the keywords 
	 */
	private String refdataKeywordTimeout;

	/**
	 * Variable to hold the refdata database value for the keywords
	 */
	private String refdataKeywordSource;
	
	/**
	 * Variable to hold the currency value for the keywords
	 */
	private String refdataKeywordCurrency;
	
	/**
	 * Instance of {@link ServiceLocator} class
	 */
	private static ServiceLocator instance = null;
	
	//logger for Mkv library
	private static final ILogger logger = new MkvLibraryLogFactory().createLogger();

	/**
	 * Method to set the default refdata database
	 * @param refdataSource
	 */
	public void setDefaultRefdataSource(String refdataSource) {
		// Setting a default also overwrites the live value, so a new default applies at once and
		// not only after the next reset.
		this.defaultRefdataSource = refdataSource;
		setRefdataKeywordSource(refdataSource);
	}

	/**
	 * Method to set the default refdata currency
	 * @param refdataCurrency
	 */
	public void setDefaultRefdataCurrency(String refdataCurrency) {
		// As with the source, the live currency is overwritten along with the default.
		this.defaultRefdataCurrency = refdataCurrency;
		setRefdataKeywordCurrency(refdataCurrency);
	}

	/**
	 * Method to set the default timeout of keywords
	 * @param timeout
	 */
	public void setDefaultTimeout(String timeout) {
		// As with the source, the live timeout is overwritten along with the default.
		this.defaultTimeout = timeout;
		setRefdataKeywordTimeout(timeout);
	}

	/**
	 * Method to set the timeout of keywords
	 * @param timeout
	 */
	public void setRefdataKeywordTimeout(String timeout) {
		// Changes only the live value; the default is kept so resetTimeout can restore it.
		this.refdataKeywordTimeout = timeout;
	}

	/**
	 * Method to set the refdata database
	 * @param keywordRefdataSource
	 */
	public void setRefdataKeywordSource(String keywordRefdataSource) {
		// Changes only the live value; the default is kept so resetRefdataSource can restore it.
		this.refdataKeywordSource = keywordRefdataSource;
	}

	/**
	 * Method to set the currency value
	 * @param refdataKeywordRefdataCurrency
	 */
	public void setRefdataKeywordCurrency(String refdataKeywordRefdataCurrency) {
		// Changes only the live value; the default is kept so resetRefdataCurrency can restore it.
		this.refdataKeywordCurrency = refdataKeywordRefdataCurrency;
	}

	/**
	 * Method to get the refdata timeout
	 * @return refdataTimeout
	 */
	public String getRefdataKeywordTimeout() {
		return this.refdataKeywordTimeout;
	}

	/**
	 * Method to get the refdata database
	 * @return refdataSource
	 */
	public String getRefdataKeywordSource() {
		// Logs on every call. getRefdataSource calls this twice and logs once itself, so one
		// lookup writes three log lines.
		logger.action("Refdata source is:{"+this.refdataKeywordSource+"}").end();
		return this.refdataKeywordSource;
	}
	
	/**
	 * Method to get the refdata currency
	 * @return refdataCurrency
	 */
	public String getRefdataKeywordCurrency() {
		return this.refdataKeywordCurrency;
	}
	
	/**
	 * Method return the instance of this class
	 * @return instance 
	 */
	public static ServiceLocator getInstance() {
		// Null until initializeInstance has run. Every keyword calls this and dereferences the
		// result, so running a keyword first raises NullPointerException.
		return ServiceLocator.instance;
	}
	
	/**
	 * Method to get the refdata database value
	 * @return refdataSource
	 */
	public String getRefdataSource(){
		logger.action("Refdata Source is: "+getRefdataKeywordSource()).end();
		return getRefdataKeywordSource();
	}
	
	/**
	 * Method to get the refdata currency value
	 * @return refdataCurrency
	 */
	public String getRefdataCurrency(){
		logger.action("Refdata Currency is: "+getRefdataKeywordCurrency()).end();
		return getRefdataKeywordCurrency();
	}
	
	/**
	 * Method to get the refdata timeout value
	 * @return refdataTimeout
	 */
	public String getRefdataTimeout(){
		logger.action("Refdata Timeout is: "+getRefdataKeywordTimeout()).end();
		return getRefdataKeywordTimeout();
	}	
	
	/**
	 * Constructor of the class
	 * @param refdataSource
	 * @param refdataCurrency
	 * @param refdataTimeout
	 * @throws RuntimeException if source or currency is empty or set to ""
	 */
	private ServiceLocator(String refdataSource, String refdataCurrency,
			String refdataTimeout) {
		// Rejects both an empty string and the two-character text "" as typed in a test. A null
		// source throws NullPointerException here instead. The timeout is not checked at all.
		if (refdataSource.isEmpty() || refdataSource.equals("\"\"")) {
			throw new RuntimeException(
					"Refdata Source can't be empty or set to \"\".");
		}
		if (refdataCurrency.isEmpty() || refdataCurrency.equals("\"\"")) {
			throw new RuntimeException(
					"Refdata currency can't be empty or set to \"\".");
		}
		
		// Going through the setters makes the live values start out equal to the defaults.
		this.setDefaultRefdataSource(refdataSource);
		this.setDefaultRefdataCurrency(refdataCurrency);
		this.setDefaultTimeout(refdataTimeout);
		logger.action(
				"Default Refdata Source is " + this.defaultRefdataSource).end();
		logger.action("Default Refdata Currency is " + this.defaultRefdataCurrency).end();
		logger.action("Default timeout is " + this.defaultTimeout).end();
	}
	
	/**
	 * Method to initialize the instance of this class
	 * @param refdataSource
	 * @param refdataCurrency
	 * @param refdataTimeout
	 * @return instance
	 */
	public static ServiceLocator initializeInstance(String refdataSource, String refdataCurrency, String refdataTimeout){
		// Only the first call builds the object and runs the constructor's empty and "" checks.
		// Later calls replace the values without those checks.
		if (ServiceLocator.instance == null) {
			logger.action("New Instance is created.").end();
			ServiceLocator.instance = new ServiceLocator(refdataSource, refdataCurrency, refdataTimeout);
		} else {
			// Logs the previous defaults, since they are read before the setters below overwrite
			// them.
			logger.action("Instance is not null but re-initialized with Source:{"+(ServiceLocator.instance.defaultRefdataSource)+"}, currency:{"+ServiceLocator.instance.defaultRefdataCurrency+"} and timeout:{"+ServiceLocator.instance.defaultTimeout+"}").end();
			ServiceLocator.instance.setDefaultRefdataSource(refdataSource);
			ServiceLocator.instance.setDefaultRefdataCurrency(refdataCurrency);
			ServiceLocator.instance.setDefaultTimeout(refdataTimeout);
		}
		return ServiceLocator.instance;
	}

	/**
	 * Method to reset the timeout value
	 */
	public void resetTimeout(){
		// Keywords call the reset methods in their finally blocks, so an override set before a
		// keyword lasts for that one keyword only.
		setRefdataKeywordTimeout(this.defaultTimeout);
	}
	
	/**
	 * Method to reset the refdata currency
	 */
	public void resetRefdataCurrency(){
		setRefdataKeywordCurrency(this.defaultRefdataCurrency);
	}
	
	/**
	 * Method to reset the refdata database
	 */
	public void resetRefdataSource(){
		setRefdataKeywordSource(this.defaultRefdataSource);
	}
}
