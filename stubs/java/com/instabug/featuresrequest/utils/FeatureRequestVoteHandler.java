// Stand-in for the bug-report SDK's feature-request list presenter as its rows see it (obfuscated in
// the SDK; named as the tree names it). The rows only hold it.
package com.instabug.featuresrequest.utils;

public interface FeatureRequestVoteHandler {
}
