#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes.jar contents into
# target/classes (so kotlinc, kapt, javac and surefire see them), runs Debian aapt over the app's
# res plus every AAR's res (R.java for the app and each library package + resources .ap_), and
# writes Robolectric's com/android/tools/test_config.properties.
# Usage: aar-prep.sh <basedir> <builddir> <framework-res.apk> <app-package>
set -euo pipefail
B=$1; T=$2; FW=$3; APP_PKG=$4
FILES=$T/aar-files; AARS=$T/aars; CLS=$T/classes; GEN=$T/generated-sources/r; ACLS=$T/aar-classes
# target/classes is rebuilt from scratch every run: stale app classes there (e.g. Hilt's
# processedrootsentinel) would make kapt skip generating the Hilt components.
rm -rf "$CLS"; mkdir -p "$AARS" "$CLS" "$ACLS" "$GEN" "$T/test-classes/com/android/tools"
RES=(); PKGS=(); CHANGED=0; [ -f "$ACLS/.stamp" ] || CHANGED=1
for f in "$FILES"/*.aar; do
  n=$(basename "$f" .aar); d=$AARS/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; CHANGED=1
    # aapt 1 cannot read two AAPT2-era idioms found in AAR values: <id name=".."/> and a format on
    # an android: attr inside declare-styleable (constraintlayout 2.1.x). Rewrite them.
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt 1 rejects forward references to ids that AAPT2 accepts: make every @id/ in a layout create it
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  # every library whose code may reference its own R (has R.txt content or res) gets an R class
  if [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; }; then PKGS+=("$pkg"); fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd: -)
if [ "$CHANGED" = 1 ]; then   # (re)build the merged AAR classes dir
  rm -rf "$ACLS"; mkdir -p "$ACLS"
  for j in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$ACLS"; fi
  done
  rm -f "$ACLS/META-INF/MANIFEST.MF"; touch "$ACLS/.stamp"
fi
cp -a "$ACLS/." "$CLS/"; rm -f "$CLS/.stamp"
rm -rf "$GEN"; mkdir -p "$GEN"
# BuildConfig, as the Android build writes it (the app reads DEBUG)
mkdir -p "$GEN/${APP_PKG//.//}"
printf 'package %s;\npublic final class BuildConfig {\n  public static final boolean DEBUG = true;\n}\n' "$APP_PKG" \
  > "$GEN/${APP_PKG//.//}/BuildConfig.java"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" -A "$B/src/main/assets" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" -F "$T/resources.ap_"
# Compile all R.java into target/classes (like AGP's R.jar): kotlinc/kapt then see R as binaries.
find "$GEN" -name '*.java' > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 8 -d "$CLS" @"$T/r-sources.txt"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_resources=$B/src/main/res
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PKG
PROPS
echo "aar-prep: $(ls "$FILES" | wc -l) AARs, ${#PKGS[@]} R packages, $(find "$GEN" -name R.java | wc -l) R.java"
