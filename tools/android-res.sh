#!/usr/bin/env bash
# Resources of the app for a Maven build: aapt (v1) over the app's res and every AAR's res, R classes, the
# resource APK, and the Robolectric test config. Usage: android-res.sh MODULE_DIR MAIN_DIR EXTRA_R_PACKAGES...
set -euo pipefail
MODULE=${1:?module dir}; MAIN=$(cd "${2:?main dir (holds AndroidManifest.xml, res)}" && pwd); shift 2
cd "$MODULE"
T=target/android
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$MAIN/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

# 1. unpack every AAR into target/android/aar/<name>; the classes of test-scope AARs go to target/test-classes
rm -rf "$T/aar" "$T/ids" target/generated-sources/r
mkdir -p "$T/aar" target/test-classes target/generated-sources/r
RES_DIRS=()
for scope in main test; do
  [ -d "$T/aar-$scope-files" ] || continue
  for f in $(find "$T/aar-$scope-files" -name '*.aar' | sort); do
    d="$T/aar/$(basename "$f" .aar)"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ $scope = test ]; then
      [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/test-classes
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/test-classes; done
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$d/res"); fi
  done
done
rm -f target/test-classes/META-INF/MANIFEST.MF

# 2. small, meaning-preserving rewrites that aapt v1 (Android 10) needs in AAR resources written by newer tools
for f in $(grep -rlE '<id name=|<attr [^>]*name="android:|<dimen name=' "$T"/aar/*/res/values*/ 2>/dev/null || true); do
  sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$f"
done
#    ... and every @+id declared up front, so that forward references (@id/x before @+id/x) resolve
mkdir -p "$T/ids/res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' $( [ -d "$MAIN/res" ] && echo "$MAIN/res" ) "${RES_DIRS[@]}" 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/ids/res/values/ids.xml"

# 3. aapt v1 has no res/navigation type: stage the app's res with navigation graphs moved to res/xml
#    (@navigation/x becomes @xml/x; R.navigation.x is added below as an alias of R.xml.x)
rm -rf "$T/app-res"; mkdir -p "$T/app-res"
[ -d "$MAIN/res" ] && cp -r "$MAIN/res/." "$T/app-res/"
NAV_NAMES=()
for nd in "$T"/app-res/navigation*; do
  [ -d "$nd" ] || continue
  xd="$T/app-res/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    [ -e "$xd/${f##*/}" ] && { echo "res/xml/${f##*/} clashes with a navigation graph of that name" >&2; exit 1; }
    mv "$f" "$xd/"; NAV_NAMES+=("$(basename "$f" .xml)")
  done
  rmdir "$nd"
done
{ grep -rl '@navigation/' "$T/app-res" 2>/dev/null || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

#    aapt: the app's res first (it wins), then the ids, then every library's res as overlays
S=(-S "$T/app-res")
S+=(-S "$T/ids/res")
for r in "${RES_DIRS[@]}"; do S+=(-S "$r"); done
A=(); [ -d "$MAIN/assets" ] && A=(-A "$MAIN/assets")
#    --max-res-version 30: drop -v31+ variants, which refer to framework resources newer than the API 29 framework-res
aapt package -f -m --auto-add-overlay --no-version-vectors --max-res-version 30 \
  -M "$MANIFEST" -I "$FRAMEWORK" "${S[@]}" "${A[@]}" \
  -J target/generated-sources/r -F "$T/resources.ap_" --output-text-symbols "$T"

R_APP="target/generated-sources/r/${APP_PKG//.//}/R.java"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  { sed '$d' "$R_APP"    # drop the closing brace of class R
    echo "    public static final class navigation {"
    for n in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
      echo "        public static final int $n = $(awk -v n="$n" '$2=="xml" && $3==n {print $4}' "$T/R.txt");"
    done
    echo "    }"; echo "}"; } > "$R_APP.tmp" && mv "$R_APP.tmp" "$R_APP"
fi
#    the app's own other packages import an R of their own: the same class, with the app's values
for pkg in "$@"; do
  out="target/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$out")"
  sed "s/^package $APP_PKG;/package $pkg;/" "$R_APP" > "$out"
done

# 4. an R class for each library package, holding the symbols of that library's R.txt with the app's values
: > "$T/lib-r.list"
for d in "$T"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  out="target/generated-sources/r/${pkg//.//}/R.java"
  [ -f "$out" ] && continue   # two AARs with one package: first wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /,"",v); full[k]=v; isarr[k]=($1=="int[]"); next }
    { k=$2" "$3; if (!(k in full)) { missing++; next }
      if (!($2 in seen)) { seen[$2]=1; types[++nt]=$2 }
      body[$2]=body[$2] "    public static final " (isarr[k]?"int[] ":"int ") $3 " = " full[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i=1;i<=nt;i++) print "  public static final class " types[i] " {\n" body[types[i]] "  }"
          print "}"
          if (missing) print "R for " pkg ": " missing " symbols of its R.txt are not in the app table" > "/dev/stderr" }
  ' "$T/R.txt" "$d/R.txt" > "$out"
  echo "$pkg" >> "$T/lib-r.list"
done

# 5. tell Robolectric where the resources are (keys as written by the Android Gradle plugin)
mkdir -p target/test-classes/com/android/tools
ABS=$(pwd)
ASSETS="$MAIN/assets"; [ -d "$ASSETS" ] || { mkdir -p "$T/assets"; ASSETS="$ABS/$T/assets"; }
cat > target/test-classes/com/android/tools/test_config.properties <<EOT
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$ABS/$T/resources.ap_
android_custom_package=$APP_PKG
EOT
echo "android-res: $(wc -l < "$T/lib-r.list") library R classes, ${#RES_DIRS[@]} AAR res dirs, app package $APP_PKG"
