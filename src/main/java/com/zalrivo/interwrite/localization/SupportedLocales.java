/*
 * Lists the supported locales as enum entries, each holding a language code, a country code, a
 * three-letter code and a resource key. Static helpers map an ordinal, a Locale or a language and
 * country pair to an entry, its code or a concrete Locale. The Locale lookups try an exact
 * language-and-country match first, then a match on language alone, then fall back to US English.
 * The system-default entry is left out of every lookup except valueOfInt, and
 * getLocalizedLanguageNameArray sorts all entries by their translated names for display.
 */
package com.zalrivo.interwrite.localization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class SupportedLocales 
{
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	//	Enumeration for the supported locales
	//	The ordinal of each value is used as its locale ID (see valueOfInt), so the order matters.
	////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	static public enum LOCALE_ID {
		/**
		 * Takes the JVM default locale once, when the enum class is first loaded, so a later
		 * Locale.setDefault does not change this entry; its three-letter code is empty.
		 */
		LOCALE_ID_SYS_DEFAULT(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), "", "SYSTEM_DEFAULT"),
		/**
		 * Arguments run language, country, three-letter code, resource key, which is not the order
		 * in which the fields are declared.
		 */
		LOCALE_ID_SYS_AR_SA("ar" , "SA" , "ARA" , "ARABIC_SA"),
		LOCALE_ID_SYS_AZ_AZ("az" , "AZ" , "AZE" , "AZERBAIJAN_AZ"),
		LOCALE_ID_SYS_BN_IN("bn" , "IN" , "BNG" , "BENGALI_IN"),
		LOCALE_ID_SYS_BG_BG("bg" , "BG" , "BGR" , "BULGARIAN_CO"),
		LOCALE_ID_SYS_CA_ES("ca" , "ES" , "CAT" , "CATALIAN_ES"),
		LOCALE_ID_SYS_HR_HR("hr" , "HR" , "HRV" , "CROATIAN_HR"),
		LOCALE_ID_SYS_CS_CZ("cs" , "CZ" , "CSY" , "CZECH_CZ"),
		LOCALE_ID_SYS_DA_DK("da" , "DK" , "DAN" , "DANISH_DK"),
		LOCALE_ID_SYS_NL_NL("nl" , "NL" , "NLD" , "DUTCH_NL"),
		/**
		 * The three English entries run CA, GB, US, so a language-only match for "en" picks
		 * ENGLISH_CA, the first of them.
		 */
		LOCALE_ID_SYS_EN_CA("en" , "CA" , "ENC" , "ENGLISH_CA"),
		LOCALE_ID_SYS_EN_GB("en" , "GB" , "ENG" , "ENGLISH_GB"),
		LOCALE_ID_SYS_EN_US("en" , "US" , "ENU" , "ENGLISH_US"),
		LOCALE_ID_SYS_EU_ES("eu" , "ES" , "EUQ" , "BASQUE_ES"),
		LOCALE_ID_SYS_FI_FI("fi" , "FI" , "FIN" , "FINNISH_FI"),
		LOCALE_ID_SYS_FR_FR("fr" , "FR" , "FRA" , "FRENCH_FR"),
		LOCALE_ID_SYS_GL_ES("gl" , "ES" , "GLC" , "GALICIAN_ES"),
		LOCALE_ID_SYS_DE_DE("de" , "DE" , "DEU" , "GERMAN_DE"),
		LOCALE_ID_SYS_EL_GR("el" , "GR" , "ELL" , "GREEK_GR"),
		LOCALE_ID_SYS_HA_NG("ha" , "NG" , "HAU" , "HAUSA_NG"),
		LOCALE_ID_SYS_IW_IA("iw" , "IL" , "HEB" , "HEBREW_IA"),
		LOCALE_ID_SYS_HI_IN("hi" , "IN" , "HIN" , "HINDI_IN"),
		LOCALE_ID_SYS_HU_HU("hu" , "HU" , "HUN" , "HUNGARIAN_HU"),
		LOCALE_ID_SYS_IT_IT("it" , "IT" , "ITA" , "ITALIAN_IT"),
		LOCALE_ID_SYS_JA_JP("ja" , "JP" , "JPN" , "JAPANESE_JP"),
		LOCALE_ID_SYS_KK_KZ("kk" , "KZ" , "KKZ" , "KAZAKHSTAN_KZ"),
		LOCALE_ID_SYS_KO_KP("ko" , "KR" , "KOR" , "KOREAN_KP"),
		LOCALE_ID_SYS_NO_NO("no" , "NO" , "NOR" , "NORWEGIAN_NO"),
		LOCALE_ID_SYS_PL_PL("pl" , "PL" , "PLK" , "POLISH_PL"),
		LOCALE_ID_SYS_PT_BR("pt" , "BR" , "PTB" , "PORTUGUESE_BR"),
		LOCALE_ID_SYS_PT_PT("pt" , "PT" , "PTG" , "PORTUGUESE_PT"),
		LOCALE_ID_SYS_PA_IN("pa" , "IN" , "PAN" , "PUNJABI_IN"),
		LOCALE_ID_SYS_RO_RO("ro" , "RO" , "ROM" , "ROMANIAN_RO"),
		LOCALE_ID_SYS_RU_RU("ru" , "RU" , "RUS" , "RUSSIAN_RU"),
		LOCALE_ID_SYS_SR_RS("sr" , "RS" , "SRB" , "SERBIAN_RS"),
		LOCALE_ID_SYS_ZH_ZN("zh" , "CN" , "CHS" , "SIMPLIFIED_CHINESE_ZN"),
		LOCALE_ID_SYS_SK_SK("sk" , "SK" , "SKY" , "SLOVAK_SK"),
		LOCALE_ID_SYS_SL_SI("sl" , "SI" , "SLV" , "SLOVENIAN_SI"),
		LOCALE_ID_SYS_ES_MX("es" , "MX" , "ESM" , "SPANISH_MX_RV2"),
		LOCALE_ID_SYS_ES_ES("es" , "ES" , "ESP" , "SPANISH_ES"),
		LOCALE_ID_SYS_SV_SE("sv" , "SE" , "SVE" , "SWEDISH_SE"),
		LOCALE_ID_SYS_TA_IN("ta" , "IN" , "TAM" , "TAMIL_IN"),
		LOCALE_ID_SYS_TE_IN("te" , "IN" , "TEL" , "TELUGU_IN"),
		LOCALE_ID_SYS_TH_TH("th" , "TH" , "THA" , "THAI_TH"),
		LOCALE_ID_SYS_ZH_TW("zh" , "TW" , "CHT" , "TRADITIONAL_CHINESE_TW"),
		LOCALE_ID_SYS_TR_TR("tr" , "TR" , "TRK" , "TURKISH_TR"),
		LOCALE_ID_SYS_TK_TM("tk" , "TM" , "TUK" , "TURKMENISTAN_TM"),
		LOCALE_ID_SYS_UK_UA("uk" , "UA" , "UKR" , "UKRAINIAN_UA"),
		LOCALE_ID_SYS_UR_IN("ur" , "IN" , "URD" , "URDU_IN"),
		;
	
		private final String localeKey;
		private final String language;
		private final String country;
		private final String customAlpha3Code;
		
		/**
		 * Stores each argument in the field of the matching name; the field order plays no part.
		 */
		private LOCALE_ID(String language, String country,  String customAlpha3Code,String localeKey){
			this.language = language;
			this.country = country;
			this.localeKey = localeKey;
			this.customAlpha3Code = customAlpha3Code;
		}
		
		public String getLocaleKey(){
			return localeKey;
		}
		public String getLanguage(){
			return language;
		}
		public String getCountry(){
			return country;
		}
		public String getCustomAlpha3Code(){
			return customAlpha3Code;
		}
		/**
		 * Returns the resource key rather than a name, so LocalizedStringComparator gets a bundle
		 * key from toString() and sorts entries by its translation.
		 */
		@Override
		public String toString(){
			return getLocaleKey();
	  }
		
		/**
		 * Scans for the entry whose ordinal equals the ID; any value outside 0 to 48 leaves the
		 * result at the system default, while 12 gives LOCALE_ID_SYS_EN_US.
		 */
		public static LOCALE_ID valueOfInt(int localeID) {
		        LOCALE_ID result = LOCALE_ID_SYS_DEFAULT;
		        LOCALE_ID[] localeIDArray = LOCALE_ID.values();
	
		        for (int i = 0; i < localeIDArray.length; i++) {
		            if (localeID == localeIDArray[i].ordinal()) {
		                result = localeIDArray[i];
		                break;
		            }
		        }
	
		        return result;
		    }
		
		public static LOCALE_ID valueOfLocale(Locale l) {
		        LOCALE_ID value = null;
		        // The default entry is removed from a copy because its codes equal the JVM
		        // default, so it would otherwise win the exact match in place of the concrete
		        // entry.
		        ArrayList localeIDArray = new ArrayList(Arrays.asList(LOCALE_ID.values()));
		        localeIDArray.remove(LOCALE_ID.LOCALE_ID_SYS_DEFAULT);//skip default
	
		        for (int i = 0; i < localeIDArray.size(); i++) {
		            LOCALE_ID id = (LOCALE_ID) localeIDArray.get(i);
		            if (id.getLanguage().equals(l.getLanguage()) && id.getCountry().equals(l.getCountry())) {
		                value = id;
		                break;
		            }
		        }
	
		        // Takes the first entry in declaration order whose language matches, so "pt","AO"
		        // gives PORTUGUESE_BR and "en","AU" gives ENGLISH_CA.
		        if (null == value) {// look for a match for just laguage and ignore the country
		            for (int i = 0; i < localeIDArray.size(); i++) {
		                LOCALE_ID id = (LOCALE_ID) localeIDArray.get(i);
		                if (id.getLanguage().equals(l.getLanguage())) {
		                    value = id;
		                    break;
		                }
		            }
		        }
		        if (null == value) {// fall back to US English
		            value = LOCALE_ID_SYS_EN_US; 
		        }
	
		        return value;
		    }
		
		/**
		     * maps the ISO Language and Country code to the iso alpha3 code that
		     * contains both [e.g. for 'cs' and 'CZ' it will return 'CSY']
		     *
		     * @param alpha2LanguageCode ISO Language
		     * @param alpha2CountryCode ISO Country
		     *
		     * @return ISO Alpha3 language code for the given language
		     * / country code, if not found empty string
		     */
		    public static String findAlpha3LanguageCode(String alpha2LanguageCode, String alpha2CountryCode) {
		        // Stays empty when no entry matches both codes; there is no language-only fallback
		        // here, so "en","AU" returns an empty string.
		        String result = "";
		        // the loop starts at index 1 to skip the system default value
		        LOCALE_ID[] localeIDArray = LOCALE_ID.values();
		        for (int i = 1; i < localeIDArray.length; i++) {
		            if ((localeIDArray[i].getLanguage().equals(alpha2LanguageCode)) && (localeIDArray[i].getCountry().equals(alpha2CountryCode))) {
		                result = localeIDArray[i].getCustomAlpha3Code();
		                break;
		            }
		        }
		        return result;
		    }
		
		/**
		     * Determine if our Locale is supported
		     *
		     * @param l Locale
		     * @return supported locale
		     */
		    public static Locale findSupportedLocale(Locale l) {
		        ArrayList localeIDArray = new ArrayList(Arrays.asList(LOCALE_ID.values()));
		        localeIDArray.remove(LOCALE_ID.LOCALE_ID_SYS_DEFAULT);//skip default
		        Locale found = null;
		        // A null argument uses the JVM default at the time of the call, which may differ
		        // from the default held in LOCALE_ID_SYS_DEFAULT.
		        Locale lookingFor = (l == null) ? Locale.getDefault() : l;
			
		        for (int i = 0; i < localeIDArray.size(); i++) {
		            LOCALE_ID id = (LOCALE_ID) localeIDArray.get(i);
		            if (id.getLanguage().equals(lookingFor.getLanguage()) && id.getCountry().equals(lookingFor.getCountry())) {
		                // Builds the Locale from the entry's own codes, so after a language-only
		                // match the country comes from the entry: "en","AU" gives en_CA.
		                found = new Locale(id.getLanguage(), id.getCountry());
		                break;
		            }
		        }
	
		        if (null == found) {
		            for (int i = 0; i < localeIDArray.size(); i++) {
		                LOCALE_ID id = (LOCALE_ID) localeIDArray.get(i);
		                if (id.getLanguage().equals(lookingFor.getLanguage())) {
		                    found = new Locale(id.getLanguage(), id.getCountry());
		                    break;
		                }
		            }
		        }
		        // This fallback gives the same language and country as the LOCALE_ID_SYS_EN_US
		        // entry.
		        if (null == found) {
		            found = new Locale(Locale.ENGLISH.getLanguage(), Locale.US.getCountry());
		        }
	
		        return found;
		    }

		    /**
		     * Sorts a copy so the ordinals, which valueOfInt treats as IDs, stay as declared; the
		     * SYSTEM_DEFAULT entry is sorted along with the rest, so it appears wherever its
		     * translation falls.
		     */
		    public static Object[] getLocalizedLanguageNameArray() {
		        // since we do not want to change the enum ordering, create a list for it
		        ArrayList supportedLanguageList = new ArrayList(Arrays.asList(LOCALE_ID.values()));
		        Collections.sort(supportedLanguageList,new LocalizedStringComparator());
		        return  supportedLanguageList.toArray();
		    }
}
}
