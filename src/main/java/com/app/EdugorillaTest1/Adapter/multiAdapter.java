/*
 * Declares an empty adapter class that has no members and no behavior.
 */
package com.app.EdugorillaTest1.Adapter;

public class multiAdapter {
}
