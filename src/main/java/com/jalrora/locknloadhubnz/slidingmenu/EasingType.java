/*
 * Names the three easing directions ElasticInterpolator chooses between.
 */
package com.jalrora.locknloadhubnz.slidingmenu;

public class EasingType {

	public enum Type {

		IN, OUT, INOUT

	}

}
