#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# build-classpath has written the AAR paths to target/aars/main.txt and target/aars/test.txt.
#  1. unzip each AAR to target/aars/<scope>/<group path>/<artifact>/<version>/
#  2. its classes.jar and libs/*.jar -> target/classes (main) or target/test-classes (test)
#  3. aapt over app res + every main AAR's res -> R.java (app + --extra-packages) and a resources APK
#  4. com/android/tools/test_config.properties for Robolectric (binary resources mode)
# Usage: android-res.sh <project basedir> <build directory> <local maven repository>
set -euo pipefail
BASE=$1
TARGET=$2
REPO=${3%/}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.download.all.instagram
# packages that get no generated R (the project hand-writes com.android.databinding.library.R)
SKIP_R_PKGS=" com.android.databinding.library ${APP_PKG} "

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-res.sh: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# unzip the AARs listed in target/aars/<scope>.txt, classes into $2; sets AAR_DIRS (class path order)
AAR_DIRS=()
unpack_aars() { # $1 scope (main|test), $2 class output dir
  local list="$TARGET/aars/$1.txt" f rel out j
  AAR_DIRS=()
  mkdir -p "$2"
  [ -s "$list" ] || return 0
  while IFS= read -r f || [ -n "$f" ]; do
    [ -n "$f" ] || continue
    rel=${f#"$REPO"/}
    [ "$rel" != "$f" ] && rel=$(dirname "$rel") || rel=$(basename "$f" .aar)
    out="$TARGET/aars/$1/$rel"
    if [ ! -f "$out/.unpacked" ] || [ "$f" -nt "$out/.unpacked" ]; then
      rm -rf "$out"; mkdir -p "$out"
      unzip -qo "$f" -d "$out"
      touch "$out/.unpacked"
    fi
    for j in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$2"
    done
    AAR_DIRS+=("$out")
  done < <(tr ':' '\n' < "$list")
}
unpack_aars test "$TARGET/test-classes"
unpack_aars main "$TARGET/classes"

# --- aapt: app res first, then each main AAR's res (class path order) as auto-added overlays.
# A res dir byte-identical to one already added is skipped (androidx.core:core 1.0.0 and
# androidx.coordinatorlayout 1.0.0 repeat support-compat/coordinatorlayout 28.0.0; aapt 1 rejects the
# second copy of an enum attr with "already defined with incompatible format"), but its package still
# gets an R class (same fields), since its classes reference it.
res_hash() { (cd "$1" && find . -type f -print0 | LC_ALL=C sort -z | xargs -0 sha1sum | sha1sum | cut -d' ' -f1); }
res_args=(-S "$BASE/src/main/res")
pkgs=()
seen=" "
for d in "${AAR_DIRS[@]}"; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  h=$(res_hash "$d/res")
  case "$seen" in
    *" $h "*) echo "android-res.sh: skipping duplicate res ${d#"$TARGET/aars/main/"}" ;;
    *) res_args+=(-S "$d/res"); seen="$seen$h " ;;
  esac
  pkg=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/.*package="\([^"]*\)"/\1/')
  case "$SKIP_R_PKGS" in *" $pkg "*) continue ;; esac
  pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

gen="$TARGET/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$gen" \
  --custom-package "$APP_PKG" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"

# --- Robolectric build-system API: RobolectricTestRunner reads /com/android/tools/test_config.properties;
# 4.18.1's DefaultManifestFactory uses only these three keys.
cfg="$TARGET/test-classes/com/android/tools"
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: ${#AAR_DIRS[@]} main AARs, $(( ${#res_args[@]} / 2 )) res dirs, R for $APP_PKG + ${#pkgs[@]} extra packages"
