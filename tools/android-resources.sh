#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks the AARs and the PullToRefresh apklib
# that Maven copied to target/android-packages, puts the AARs' classes.jar and libs/*.jar on the
# class path (target/classes), and packages src/main/res with every AAR's res through Debian's
# aapt, which writes R for the app, each R package the code imports and each AAR's package.
set -euo pipefail
cd "$(dirname "$0")/.."
pk=target/android-packages
gen=target/generated-sources/r
mkdir -p target/classes "$gen" target/test-classes/com/android/tools
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }

res_dirs=(-S src/main/res)
packages=(com.aldator.client com.lanbelio.guihua com.aldator.common com.aldator.talicaiclient_
          com.lanbelio.guihua.base com.torvora.app.recognize com.lanbelio.library com.lanbelio.common.components
          com.zhihu.matisse)
for aar in "$pk"/*.aar; do
  dir="$pk/aar/$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rc=0; unzip -qq -o "$jar" -x 'META-INF/*' -d target/classes 2>/dev/null || rc=$?
      [ $rc -le 1 ] || [ $rc -eq 11 ] || exit $rc   # 1: empty jar, 11: no META-INF to leave out
    done
    touch "$dir/.unpacked"
  fi
  # support-compat's res is androidx.core's under its old name (their attrs clash): androidx.core's,
  # which androidx.core's classes (flexbox's ViewCompat) read, stands for both
  case "$dir" in */com.android.support.support-compat-*) ;; *) [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_dirs+=(-S "$dir/res") ;; esac
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

ptr="$pk/pulltorefresh"
if [ ! -f "$ptr/.unpacked" ]; then
  rm -rf "$ptr"; mkdir -p "$ptr"
  unzip -q -o "$pk"/*pulltorefresh*.apklib -d "$ptr"
  touch "$ptr/.unpacked"
fi
res_dirs+=(-S "$ptr/res")
packages+=(com.handmark.pulltorefresh.library)

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^com.aldator.talicaiclient$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_dirs[@]}" -A src/main/assets \
  -I "$framework" -J "$gen" -F target/resources.ap_ --extra-packages "$extra"

# ButterKnife's R2 (used by three files) is R under another name
for p in com/aldator/talicaiclient com/lanbelio/guihua; do
  sed 's/public final class R {/public final class R2 {/' "$gen/$p/R.java" > "$gen/$p/R2.java"
done

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.aldator.talicaiclient
PROPS
