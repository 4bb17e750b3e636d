#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (their classes onto the class path), links the
# resources of the AARs and the app with aapt2 against Debian's API 29 framework-res.apk, and writes
# R: the app's R.java and, for each AAR package, an R with its own symbols and the app's ids.
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
work=$target/android; mkdir -p "$work/aar" "$work/flat" "$target/classes" "$target/test-classes"
gen=$target/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
rargs=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$work/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    case "$name" in monitor-*) out=$target/test-classes ;; *) out=$target/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
    fi
    touch "$dir/.done"
  fi
  [ -f "$work/flat/$name.zip" ] && rargs+=(-R "$work/flat/$name.zip")
done
rm -f "$work/flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$work/flat/app.zip"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt2 link -o "$target/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${rargs[@]}" -R "$work/flat/app.zip" "${assets[@]}" \
  --java "$gen" --output-text-symbols "$work/R.txt" --non-final-ids
python3 "$base/build-support/library-r.py" "$work" "$gen"
