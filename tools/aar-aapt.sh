#!/usr/bin/env bash
# Android resource/AAR step of the plain-Maven build. Run by exec-maven-plugin (generate-sources) from the
# project directory, after dependency:build-classpath wrote target/aar-main.txt and target/aar-test.txt.
#   1. unpacks every AAR; its classes.jar (+ libs/*.jar) is unzipped into target/classes (test-only AARs such
#      as androidx.test:monitor: target/test-classes), which puts it on the javac/kotlinc/surefire class path
#   2. aapt (v1) compiles app + library resources against the API 29 framework-res.apk into
#      target/resources.ap_, and generates R.java for the app package and, with the same ids, for every
#      library package that has an R class (non-empty R.txt); the R classes are compiled into target/classes
#   3. writes com/android/tools/test_config.properties (Robolectric binary-resources mode) into target/test-classes
# Needs: apt-get install -y aapt android-framework-res unzip   (perl, javac: already there)
set -euo pipefail

T=${1:-target}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml

command -v "$AAPT" >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK" ] || {
  echo "aar-aapt.sh: needs aapt, unzip and $FRAMEWORK: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1; }

APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$T" && T=$(cd "$T" && pwd)
CONFIG="$T/test-classes/com/android/tools/test_config.properties"
STAMP="$T/aar-aapt.stamp"

# up to date? (inputs: pom, this script, manifest, res, assets, the resolved AAR lists)
if [ -z "${AAR_AAPT_FORCE:-}" ] && [ -f "$STAMP" ] && [ -f "$CONFIG" ] && [ -f "$T/classes/${APP_PKG//.//}/R.class" ] &&
   [ -z "$(find pom.xml "$0" "$MANIFEST" src/main/res src/main/assets "$T/aar-main.txt" "$T/aar-test.txt" \
            -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "aar-aapt.sh: up to date"; exit 0
fi

rm -rf "$T/aars" "$T/app-res" "$T/generated-sources/r" "$T/merged-assets"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/merged-assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/merged-assets/"; fi

# aapt2-only syntax that aapt v1 rejects, rewritten (in copies under target/):
#   <id name="x"/>  ->  <item type="id" name="x"/>;   <attr format=".." name="android:x"/> -> no format;
#   forward references @id/x in layouts -> @+id/x
aapt1_compat() {
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

res_args=()                           # aapt: the first -S wins, so app resources override library ones
if [ -d src/main/res ]; then
  cp -r src/main/res "$T/app-res" && aapt1_compat "$T/app-res" && res_args+=(-S "$T/app-res")
fi
pkgs=()

unpack() {  # $1 = AAR list written by dependency:build-classpath, $2 = class output directory
  [ -s "$1" ] || return 0
  local aar d j
  for aar in $(tr ':' ' ' < "$1"); do
    d="$T/aars/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    rm -rf "$2/module-info.class" "$2/META-INF/versions"
    [ "$2" = "$T/classes" ] || continue                   # test-only AARs: classes only
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      aapt1_compat "$d/res"
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/merged-assets/"; fi
    if [ -s "$d/R.txt" ]; then                            # empty R.txt: the library has no R class
      pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
}
unpack "$T/aar-main.txt" "$T/classes"
unpack "$T/aar-test.txt" "$T/test-classes"

pkgs+=(com.zalneren.box.jtwo)                 # RecordFragment and Main2Fragment import this package's R too
extra=$(printf '%s\n' "${pkgs[@]}" | { grep -v -x -e '' -e "$APP_PKG" || true; } | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" -A "$T/merged-assets" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"

# compile the R classes right here (they depend on nothing): kotlinc/javac then read ~30 small class files
# instead of parsing ~100 MB of R.java (javadoc stripped: 3x faster)
find "$T/generated-sources/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' '{}' +
find "$T/generated-sources/r" -name R.java | sed 's/.*/"&"/' > "$T/r-sources.txt"    # javac @file: quoted
if [ -s "$T/r-sources.txt" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -proc:none -encoding UTF-8 -g:none -J-XX:TieredStopAtLevel=1 \
    -d "$T/classes" @"$T/r-sources.txt"
fi

mkdir -p "$(dirname "$CONFIG")"
cat > "$CONFIG" <<EOF
android_merged_manifest=$(pwd)/$MANIFEST
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
touch "$STAMP"
echo "aar-aapt.sh: $(wc -l < "$T/r-sources.txt") R classes (app $APP_PKG + library packages), $T/resources.ap_"
