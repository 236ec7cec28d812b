package com.apple.scripting;

import java.beans.BeanInfo;

/**
 * The scripting terminology of one Java class, as ScriptTerminologies hands it out: the class, its
 * bean information, and how the terminology is to be built.
 */
public class ScriptProperty {

	private final ScriptTerminologies fTerminologies;
	private final boolean fIncludeObjectParameters;
	private final boolean fSingleWord;
	private final BeanInfo fBeanInfo;
	private final Class fJavaClass;

	ScriptProperty(ScriptTerminologies terminologies, boolean includeObjectParameters, boolean singleWord,
			BeanInfo beanInfo, Class javaClass) {
		fTerminologies = terminologies;
		fIncludeObjectParameters = includeObjectParameters;
		fSingleWord = singleWord;
		fBeanInfo = beanInfo;
		fJavaClass = javaClass;
	}
}
