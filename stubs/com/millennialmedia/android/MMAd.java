// Stand-in for the Millennial Media SDK's MMAd: the ad that a RequestListener is told about.
package com.millennialmedia.android;

public interface MMAd {
}
