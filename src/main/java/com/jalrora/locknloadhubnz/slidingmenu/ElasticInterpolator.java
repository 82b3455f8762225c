/*
 * Maps animation progress to an elastic curve: getInterpolation dispatches on the easing type to
 * one of three formulas that share the same amplitude and period handling. Between the ends the
 * output can leave 0..1 as the curve oscillates, while inputs of 0 and of 1 or more pin to 0 and
 * 1.
 */
package com.jalrora.locknloadhubnz.slidingmenu;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

	private EasingType.Type type;
	private float amplitude;
	private float period;

	public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
		this.type = type;
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float input) {
		// A null type matches no branch and yields 0 for every input.
		return type == EasingType.Type.IN
				? in(input, amplitude, period)
				: type == EasingType.Type.OUT
				? out(input, amplitude, period)
				: type == EasingType.Type.INOUT
				? inout(input, amplitude, period)
				: 0;
	}

	private float in(float t, float a, float p) {
		if (t == 0) return 0;
		if (t >= 1) return 1;
		float s;
		if (p == 0) p = 0.3f;
		// Amplitudes below 1 become 1, which gives the same s = p/4 that the asin formula gives at
		// a = 1.
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		}
		else s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		// Example: t 0.5, a 1 and p 0.3 give s 0.075 and t -0.5, so the result is -(2^-5 × 0.5) =
		// -0.015625, just below zero.
		return (float) -(a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p));
	}

	private float out(float t, float a, float p) {
		if (t == 0) return 0;
		if (t >= 1) return 1;
		float s;
		if (p == 0) p = 0.3f;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		}
		else s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * (2 * Math.PI) / p) + 1);
	}

	private float inout(float t, float a, float p) {
		if (t == 0) return 0;
		if (t >= 1) return 1;
		float s;
		if (p == 0) p = 0.45000002f;
		if (a == 0 || a < 1) {
			a = 1;
			s = p / 4;
		}
		else s = (float) (p / (2 * Math.PI) * Math.asin(1 / a));
		// Example with a 1: t 0.5 doubles to 1 and fails this test, so the second branch gives
		// sin(-π/2) × 0.5 + 1 = 0.5.
		if ((t *= 2) < 1) return (float) (-.5f * (a * Math.pow(2, 10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p)));
		return (float) (a * Math.pow(2, -10 * (t -= 1)) * Math.sin((t - s) * (2 * Math.PI) / p) * .5f + 1);
	}

}
