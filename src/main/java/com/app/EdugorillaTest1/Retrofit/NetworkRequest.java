/*
 * Empty public class with no fields or methods, so it does nothing.
 */
package com.app.EdugorillaTest1.Retrofit;

public class NetworkRequest {
}
