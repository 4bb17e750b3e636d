// Stand-in for Play Core's obfuscated asset pack service (not served here): syncing installed pack versions answers with the packs it keeps.
package com.google.android.play.core.assetpacks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Map;

public class s1_2 {
  public Map<String, Long> installed;

  public Task<Object> c(Map<String, Long> packVersions) {
    installed = packVersions;
    return Tasks.forResult(new ArrayList<Object>(packVersions.keySet()));
  }
}
