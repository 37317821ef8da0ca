// Stand-in for the Millennial Media SDK's MMRequest (no ad service is reached here): a request with no targeting.
package com.millennialmedia.android;

public class MMRequest {
}
