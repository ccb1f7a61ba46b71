#!/usr/bin/env bash
# Called by Maven (antrun) twice:
#   main: unzip each AAR of target/aar-files/main into target/aar/<name>/, extract its classes.jar
#         (and libs/*.jar) into target/classes, then compile app res/ + every AAR's res/ with
#         Debian's aapt (v1) into target/resources.ap_ and write R.java for each library package
#         into target/generated-sources/aapt. The app's own R.java is NOT taken from aapt: the
#         hand-kept src/main/java/<pkg>/R.java is compiled; public.xml + ids.xml generated from it
#         (tools/r2public.sh -> target/generated-res, passed as 2nd -S) pin the
#         app's resources to the ids that R.java holds. Finally writes Robolectric's
#         com/android/tools/test_config.properties.
#   test: extract classes of test-only AARs (e.g. androidx.test:monitor) into target/test-classes.
set -euo pipefail
MODE=${1:?main|test}; BASE=${2:?basedir}; TARGET=${3:?build dir}
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

extract() { # zip dest   (unzip if installed, else the JDK's jar tool)
  local zip=$1 dest=$2
  mkdir -p "$dest"
  if command -v "${UNZIP:-unzip}" >/dev/null; then "${UNZIP:-unzip}" -qo "$zip" -d "$dest"
  else (cd "$dest" && jar xf "$zip"); fi
}

# AARs are built by AGP/aapt2; aapt v1 rejects two of their idioms in values XML:
#   <id name="x"/>                     -> <item type="id" name="x"/>
#   <attr format="float" name="android:alpha"/> inside <declare-styleable> -> no format= on android: attrs
#   forward references "@id/x" in layouts (before "@+id/x")  -> "@+id/x"
sanitize_res() {
  find "$1" -path '*/res/*/*.xml' ! -path '*/values*' -type f -print0 | xargs -0 -r sed -i \
    -e 's|"@id/|"@+id/|g' 
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g'
}

unpack_aars() { # aar-files-dir classes-dest
  local src=$1 classes=$2 f d
  [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d=$TARGET/aar/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; extract "$f" "$d"
      [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$classes"
      for j in "$d"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$classes"; done
      [ -d "$d/res" ] && sanitize_res "$d/res"
      touch "$d/.done"
    fi
  done
}

if [ "$MODE" = test ]; then
  unpack_aars "$TARGET/aar-files/test" "$TARGET/test-classes"
  exit 0
fi

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_aars "$TARGET/aar-files/main" "$TARGET/classes"

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(-S "$BASE/src/main/res")
# pin the app's resources to the ids of the hand-kept R.java: public.xml + ids.xml generated from it
R_JAVA=$BASE/src/main/java/${app_pkg//.//}/R.java
if [ -f "$R_JAVA" ]; then
  rm -rf "$TARGET/generated-res"
  bash "$BASE/tools/r2public.sh" "$R_JAVA" "$BASE/src/main/res" "$TARGET/generated-res/values"
  res_args+=(-S "$TARGET/generated-res")
fi
pkgs=()
for f in "$TARGET"/aar-files/main/*.aar; do
  d=$TARGET/aar/$(basename "$f" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "$extra"

# keep the hand-kept app R.java; drop aapt's copy of it
rm -f "$GEN/${app_pkg//.//}/R.java"

# tell Robolectric where the manifest and the compiled resources are
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
CFG
echo "android-res: $((${#res_args[@]}/2)) res dirs; library R classes for: $extra"
