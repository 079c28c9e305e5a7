#!/bin/sh
# Android glue for a plain Maven build (no Android SDK, no Gradle), run by exec-maven-plugin in
# generate-sources.  Inputs, written by `dependency:build-classpath -Dmdep.includeTypes=aar`:
#   $TARGET/aars-main.txt  AAR files of the compile+runtime dependencies, in Maven's dependency order
#   $TARGET/aars-test.txt  AAR files of all dependencies including test scope
#  1. unzips each AAR to $TARGET/aar/NN-name/ and its classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs: into target/test-classes), which puts them on the compile/test classpath;
#  2. runs Debian's aapt (v1) over src/main/res + every main AAR's res/ (app first: it overrides libraries):
#     - R.java for the app package and for each library package whose classes use <package>.R (--extra-packages)
#     - $TARGET/android/resources.ap_ (binary resources; Robolectric loads it via test_config.properties)
# usage: sh android-res.sh <absolute target dir> <framework-res.apk>
set -eu
TARGET=$1
FRAMEWORK_RES=$2
rm -rf "$TARGET/aar" "$TARGET/generated-sources/r" "$TARGET/android"
mkdir -p "$TARGET/aar" "$TARGET/generated-sources/r" "$TARGET/android" "$TARGET/classes" "$TARGET/test-classes"
: > "$TARGET/android/ids.txt"
MAIN=":$(cat "$TARGET/aars-main.txt"):"

set -- -S src/main/res
PKGS="velnenix.com.flyy"   # the Flyy stand-in in stubs/libs uses velnenix.com.flyy.R
n=0
for aar in $(tr ':' ' ' < "$TARGET/aars-test.txt"); do
  n=$((n + 1))
  dir="$TARGET/aar/$(printf %02d $n)-$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  case "$MAIN" in *":$aar:"*) classes="$TARGET/classes" ;; *) classes="$TARGET/test-classes" ;; esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  if [ "$classes" = "$TARGET/test-classes" ]; then continue; fi
  if [ -d "$dir/res" ]; then
    # fix-ups for AARs built with aapt2 (newer AGP) that aapt v1 rejects:
    #   <id name="x"/> -> <item type="id" name="x"/>;  <attr format=".." name="android:x"/> -> <attr name="android:x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    #   "@id/x" used before its "@+id/x": declare every @+id/ name as an id resource up front (ids.xml below)
    grep -rhoa '@+id/[A-Za-z0-9_]*' "$dir/res" | sed 's|@+id/||' >> "$TARGET/android/ids.txt" || true
    set -- "$@" -S "$dir/res"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar" | grep -aqF "$(echo "$pkg" | tr . /)/R\$"; then
    case ":$PKGS:" in *":$pkg:"*) ;; *) PKGS="${PKGS:+$PKGS:}$pkg" ;; esac   # its bytecode uses <pkg>.R
  fi
done
mkdir -p "$TARGET/android/ids/values"
{ echo '<resources>'; sort -u "$TARGET/android/ids.txt" | sed 's|.*|  <item type="id" name="&"/>|'; echo '</resources>'; } \
  > "$TARGET/android/ids/values/ids.xml"
set -- "$@" -S "$TARGET/android/ids"
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
if [ -n "$PKGS" ]; then set -- "$@" --extra-packages "$PKGS"; fi

set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK_RES" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/android/resources.ap_" \
  "$@"
