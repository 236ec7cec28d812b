package drasanor.toolkit;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

/**
 * This class manages the loading and retrieving of ISO (International Organization for Standardization)
 * country codes.
 */
public class CountryCodes extends Vector
{
	private static final long serialVersionUID = 1L;

	/** Two character code. */	
	public static int CODE_A2 = 0;
  /** Three Character ISO code. */
  public static int CODE_A3 = 1;
  /** Number code. */
  public static int CODE_NUMBER = 2;
  /** Index of the united states. */
  private int unitedStatesIndex = -1;
	
  /**
   * Constructor.
   * 
   * @param pathToCountryCodeFile Fully qualified path to country code and name file.
   * @throws Exception On file read error.
   */
	public CountryCodes(String pathToCountryCodeFile) throws Exception
	{
		// Entries keep file order, so an index is the line's position counting from 0.
		loadCountryCodes(pathToCountryCodeFile);
    // -1 if no name equals "UNITED STATES", ignoring case.
    this.unitedStatesIndex = indexOfCountry("UNITED STATES");
	}

  /**
   * Holds loaded country name and codes.
   */
	class CountryCode
	{
		String name;
		String codeA2;
		String codeA3;
		String number;
		
		public String toString()
		{
			return this.name;
		}
		
		/**
		 * Returns null for an unknown code type.
		 */
		public String getCode(int codeType)
		{
			if(codeType == CODE_A2)
				return this.codeA2;
      if(codeType == CODE_A3)
        return this.codeA3;
			if(codeType == CODE_NUMBER)
				return this.number;
			
			return null;
		}
	}
	
	private CountryCode getCountryCode(int index)
	{
		return (CountryCode)elementAt(index);
	}
	
  /**
   * Loads country names and codes from specified fixed-column file.
   */
	private void loadCountryCodes(String path)
    throws Exception
	{
    // Fixed columns: name 0–47 (trimmed), two-letter code 48–49, three-letter code 56–58, number
    // from 64 to the end of the line (trimmed). Every line needs at least 64 characters, or
    // substring throws and loading stops.
    BufferedReader in = new BufferedReader(new FileReader(path));
    String line;
    try
    {
    
    while((line = in.readLine()) != null)
    {
    	CountryCode countryCode = new CountryCode();
    	countryCode.name = line.substring(0, 48).trim();
    	// The two- and three-letter codes are not trimmed.
    	countryCode.codeA2 = line.substring(48, 50);
      countryCode.codeA3 = line.substring(56, 59);
    	countryCode.number = line.substring(64, line.length()).trim();
    	add(countryCode);
    }
    
    }
    finally
    {
      in.close();
    }
	}
  
  private int indexOfCountry(String countryName)
  {
    for(int i = 0; i < size(); i++)
    {
      if(getCountryCode(i).name.equalsIgnoreCase(countryName) == true)
        return i;
    }
    
    return -1;
  }

  public int getUnitedStatesIndex()
  {
    return this.unitedStatesIndex;
  }
  
  /**
   * Returns a specified country name code.
   * 
   * @param codeType Specified code type {@link drasanor.toolkit.CountryCodes#CODE_A2},
   * {@link drasanor.toolkit.CountryCodes#CODE_A3}.
   */
	public String codeAt(int codeType, int index)
	{
		// An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
		return getCountryCode(index).getCode(codeType);
	}
  
	/**
	 * Returns a country code.
	 * 
	 * @param countryName Country name to return code for.
	 * @return Country code.
	 **/
	public String findCode(int codeType, String countryName)
	{
    // The first name match wins, ignoring case; null if no country matches.
    for(int i = 0; i < size(); i++)
    {
    	if(getCountryCode(i).name.equalsIgnoreCase(countryName) == true)
    		return getCountryCode(i).getCode(codeType);
    }
    
    return null;
	}
}
