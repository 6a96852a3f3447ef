/*
 * Its static initializer creates one instance when the class is initialised.
 */
package app.map2;

import app.marker2.ForMarker;

public final class Initializer implements ForMarker {
	
	static {
		
		new Initializer();
		
	}
	
}
