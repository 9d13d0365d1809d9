/*
 * An empty class that declares no fields or methods of its own.
 */
package com.brasano.aspectj.util;

public class StopWatch {

}
