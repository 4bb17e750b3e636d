// Stand-in for an obfuscated AdColony SDK class (not served here): the owner of a scheduled executor.
package com.adcolony.sdk;

public class g3_2 {
}
