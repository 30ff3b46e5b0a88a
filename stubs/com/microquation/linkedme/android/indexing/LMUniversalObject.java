// Stand-in for the LinkedME SDK's content object (not served here): a type the listener passes along.
package com.microquation.linkedme.android.indexing;

public class LMUniversalObject {
}
