/* Stand-in for Google Mobile Ads' ad request. */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final String description;

	private AdRequest(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return description;
	}

	public static class Builder {

		private final StringBuilder description = new StringBuilder("request");

		public Builder addTestDevice(String deviceId) {
			description.append(" testDevice=").append(deviceId);
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			description.append(" childDirected=").append(childDirected);
			return this;
		}

		public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
			description.append(" extras:").append(adapter.getSimpleName()).append('=').append(extras);
			return this;
		}

		/**
		 * The request keeps only a text of the builder calls, unlike the real one.
		 */
		public AdRequest build() {
			return new AdRequest(description.toString());
		}
	}
}
