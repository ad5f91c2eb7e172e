#!/usr/bin/env bash
# Puts the classes of every AAR on the class path, merges app + AAR resources with Debian's aapt (v1),
# writes R.java for the app (aapt) and for every library package (BuildR.java), packages a resource
# apk and tells Robolectric where it is (com/android/tools/test_config.properties).
# usage: android-res.sh <basedir> <build-dir> <app-package> [<java.home>]
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; JAVA=${4:+$4/bin/}java
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unpack the AARs that maven-dependency-plugin copied; classes.jar and libs/*.jar go to
#    target/classes (main) or target/test-classes (AARs only the tests use)
unpack() { # <dir with *.aar> <classes dir> [<dir whose AARs to skip>]
  local dir=$1 classes=$2 skip=${3:-} f x j
  mkdir -p "$classes"
  for f in "$dir"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "$skip" ] && [ -e "$skip/$(basename "$f")" ] && continue
    x=${f%.aar}
    rm -rf "$x"; mkdir -p "$x"
    (cd "$x" && jar xf "$f")
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$classes" && jar xf "$j"); fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}
unpack "$OUT/aars/main" "$OUT/classes"
unpack "$OUT/aars/test" "$OUT/test-classes" "$OUT/aars/main"

# 2. filter the libraries' res/ folders (see ResFilter.java); highest overlay priority first
FW_SYMBOLS=$OUT/framework-public.txt
"$AAPT" dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\): flags=0x40000000.*/\1/p' > "$FW_SYMBOLS"
LIBS=(); PKG_RTXT=()
for d in $(ls -d "$OUT"/aars/main/*/ | sort | awk '/\/material-[0-9]/{print 1, $0; next} /\/appcompat-[0-9]/{print 2, $0; next} {print 3, $0}' | sort -s -k1,1n | cut -d' ' -f2-); do
  d=${d%/}; name=$(basename "$d")
  [ -s "$d/R.txt" ] || continue                      # no resources: no R class either
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  PKG_RTXT+=("$pkg=$d/R.txt")
  [ -d "$d/res" ] && LIBS+=("$name=$d/res")
done
RES=$OUT/aar-res; GEN=$OUT/generated-sources/r; SYM=$OUT/r-symbols
rm -rf "$RES" "$GEN" "$SYM"; mkdir -p "$RES" "$GEN" "$SYM" "$OUT/merged-assets"
"$JAVA" "$HERE/ResFilter.java" "$FW_SYMBOLS" "$RES" "${LIBS[@]}"
S_ARGS=(-S "$BASE/src/main/res")
for l in "${LIBS[@]}"; do S_ARGS+=(-S "$RES/${l%%=*}"); done
[ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets || ASSETS=$OUT/merged-assets

# 3. aapt: merged resource table + resource apk + R.java of the app package + R.txt of everything
"$AAPT" package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${S_ARGS[@]}" -A "$ASSETS" \
  -J "$GEN" --output-text-symbols "$SYM" -F "$OUT/resources.ap_"

# 4. one R class per library package, with the ids of the merged table
"$JAVA" "$HERE/BuildR.java" "$SYM/R.txt" "$GEN" "${PKG_RTXT[@]}"

# 5. Robolectric reads this from the test class path
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
PROPS
