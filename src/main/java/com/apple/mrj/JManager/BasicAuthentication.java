package com.apple.mrj.JManager;

import java.util.Base64;

/**
 * HTTP basic authentication: the credentials of the "Authorization: Basic" header.
 */
class BasicAuthentication {

	/**
	 * Encodes a "user:password" string, as the authentication dialog answers it, in base 64.
	 */
	static String encryptString(String userAndPassword) {
		return Base64.getEncoder().encodeToString(userAndPassword.getBytes());
	}
}
