/*
 * Reuses TokenStatus unchanged and adds no fields or methods.
 */
package com.cynetix.sec.authserver.api.model;

public class TokenGetResult extends TokenStatus {



}
