#!/bin/bash
# android-res.sh BASEDIR APP_PACKAGE [EXCLUDED] -- run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin has copied every AAR dependency (all scopes) to target/aars/.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, so javac, kotlinc
#     and surefire see them (androidx.test:monitor, which Robolectric needs, included)
#  2. Debian's aapt compiles src/main/res + every AAR's res/ against framework-res.apk (API 29):
#     target/generated-sources/r/<app>/R.java and the binary resource APK target/resources.ap_;
#     each library package gets an R whose nested classes extend the app's (one set of ids; the JVM
#     resolves androidx.appcompat.R$attr.x through the superclass)
#  0. copies src/main/java, less the files EXCLUDED names (pom.xml's excluded.sources), to target/main-src
#  3. points Robolectric (binary resources) at that APK: test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1; pkg=$2; out=$base/target; gen=$out/generated-sources/r; app=$out/app-res
rm -rf "$gen" "$app" "$out/main-src"; mkdir -p "$out/classes" "$gen" "$out/test-classes/com/android/tools" "$out/main-src"
(cd "$base/src/main/java" && find . -type f | sed 's#^\./##' | grep -vxF -f <(printf '%s\n' ${3:-} | sed '/^$/d') \
  | tar -cf - -T - | tar -xf - -C "$out/main-src")
cp -r "$base/src/main/res" "$app"
nav=()   # aapt (v1) has no res/navigation: compile graphs as res/xml, then R.navigation.X = R.xml.X
if [ -d "$app/navigation" ]; then
  mkdir -p "$app/xml"
  for f in "$app"/navigation/*.xml; do nav+=("$(basename "$f" .xml)"); mv "$f" "$app/xml/"; done
  rmdir "$app/navigation"; { grep -rl '@navigation/' "$app" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
rm -rf "$out/stub-res"; cp -r "$base/stubs/libs/res" "$out/stub-res"   # the stand-ins' own res (stubs/README.md)
resdirs=("$app" "$out/stub-res"); libs=()
for a in "$out"/aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"
  unzip -qo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$out/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$out/classes"; done
  case ${d##*/} in   # old support-library res (for ucrop 2.2.0) clashes with androidx's: classes only
    appcompat-v7-*|support-*|animated-vector-drawable-*) ;;
    *) [ -d "$d/res" ] && resdirs+=("$d/res") ;;
  esac
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
libs+=(ir.hamsaa.persiandatepicker)   # the date picker stand-in's layout (stubs/libs/res)
# aapt (v1) knows neither <id name=".."/> nor a format on an android: attr, and wants @+id for an id
# that the same file defines further down; aapt2, which built these AARs, allows all three
S=()
for r in "${resdirs[@]}"; do
  find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$r" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  S+=(-S "$r")   # first -S wins: the app's res overrides the libraries'
done
[ -d "$base/src/main/assets" ] && S+=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${S[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/resources.ap_"
r=$gen/${pkg//.//}/R.java
sed -i 's/^    public static final class /    public static class /' "$r"
if [ ${#nav[@]} -gt 0 ]; then
  sed -i '$ d' "$r"
  { echo "    public static class navigation {"
    for n in "${nav[@]}"; do echo "        public static final int $n = xml.$n;"; done; echo "    }"; echo "}"
  } >> "$r"
fi
kinds=$(sed -n 's/^    public static class \([a-z]*\) {$/\1/p' "$r")
for p in $(printf '%s\n' "${libs[@]}" | grep -vx "$pkg" | sort -u); do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $pkg.R.$k {}"; done; echo "}"
  } > "$gen/${p//.//}/R.java"
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$out/resources.ap_" "$pkg" \
  > "$out/test-classes/com/android/tools/test_config.properties"
