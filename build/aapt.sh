#!/bin/bash
# Does for the Maven build what it cannot do itself: merges the aars' classes into
# target/aar-classes.jar (the test aars' into target/test-aar-classes.jar), since Maven cannot put
# an aar on the classpath; makes the R classes and resources.ap_ with Debian's aapt, and writes the
# config through which Robolectric finds the app's manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
unpack() { # unpack <aar files> <folder>: one sub-folder an aar
  rm -rf "$2"; mkdir -p "$2"
  for f in "$1"/*.aar; do [ -e "$f" ] && python3 -m zipfile -e "$f" "$2/$(basename "$f" .aar)"; done; true
}
unpack $T/aar-files $T/aars
unpack $T/test-aar-files $T/test-aars
merge() { # merge <aar folder> <jar>
  python3 - "$1" "$2" <<'PY'
import glob, sys, zipfile
src, out, seen = sys.argv[1], sys.argv[2], set()
with zipfile.ZipFile(out + ".tmp", "w") as z:
    for jar in sorted(glob.glob(src + "/*/classes.jar") + glob.glob(src + "/*/libs/*.jar")):
        with zipfile.ZipFile(jar) as j:
            for n in j.namelist():
                if n not in seen and not n.endswith("/") and (not n.startswith("META-INF/") or n.endswith(".kotlin_module")):
                    seen.add(n)
                    z.writestr(n, j.read(n))
PY
  mv "$2.tmp" "$2"
}
merge $T/aars $T/aar-classes.jar
merge $T/test-aars $T/test-aar-classes.jar

# aapt 1 rejects two things in the aars' resources: rewrite a copy
rm -rf $T/aar-res; mkdir -p $T/aar-res
RES=(-S src/main/res); PKGS=()
for d in $T/aars/*/; do
  n=$(basename "$d")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$n"
  find "$T/aar-res/$n" -name '*.xml' -path '*values*' -exec perl -pi -e \
    's#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#(<attr[^>]*?)\s+format="[^"]*"([^>]*name="android:)#$1$2#g; s#(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"#$1#g' {} +
  RES+=(-S "$T/aar-res/$n")
done
# every other R package that the code imports (the two hand-written R classes keep their own)
# and the own package of a file that uses R without importing one
OWN=$(grep -rlE '(^|[^.[:alnum:]_])R\.[a-z]+\.' src/main/java --include=*.java --include=*.kt | xargs grep -LE '^import +[a-zA-Z0-9_.]+\.R;?$' \
  | xargs -r sed -nE 's/^package +([a-zA-Z0-9_.]+);?/\1/p')
# and the R classes named in full in the code (com.x.y.R.id.z)
FULL=$(grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.(id|layout|string|drawable|color|dimen|styleable|style|attr)\.' src/main/java stubs 2>/dev/null | sed -E 's/\.R\.[a-z]+\.$//' | sort -u)
for p in $(grep -rhoE '^import +[a-zA-Z0-9_.]+\.R;?$' src/main/java stubs 2>/dev/null | sed -E 's/import +//; s/\.R;?$//' | sort -u) $OWN $FULL; do
  case "$p" in com.peltelin.driver|com.didi.map.sdk.sharetrack|sctx.sdk.map.didi.com.proto|com.android.internal) ;; *) PKGS+=("$p");; esac
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v '^$' | sort -u | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  "${RES[@]}" -A src/main/assets --extra-packages "$EXTRA" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_

mkdir -p $T/generated-test-resources/com/android/tools
B=$(pwd)
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$B/src/main/assets
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.peltelin.driver
P
