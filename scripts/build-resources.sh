#!/usr/bin/env bash
# Links the app's resources with Debian's aapt2 and unpacks the AARs that Maven copied into
# target/aars: their classes go to target/classes, their resources are linked with the app's.
# The ids of the three committed R classes are pinned; the build fails if one comes out otherwise.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/res-zips" "$T/generated-sources/r" "$T/generated-test-resources"
mkdir -p "$T/aar" "$T/res-zips" "$T/generated-sources/r" "$T/classes" \
  "$T/generated-test-resources/com/android/tools"

packages=()
libzips=()
lastzips=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
    case "$name" in
      appcompat-*|material-*) lastzips+=("$T/res-zips/$name.zip") ;;
      *) libzips+=("$T/res-zips/$name.zip") ;;
    esac
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -s "$dir/R.txt" ]; then
    case "$pkg" in
      com.lansaro.app|androidx.recyclerview|androidx.coordinatorlayout) ;;
      *) packages+=("$pkg") ;;
    esac
  fi
done
aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"

# One line per entry of the committed R classes, styleables left out; style names take '.'.
STABLE="$T/stable-ids.txt"
for r in src/main/java/com/lansaro/app/R.java src/main/java/androidx/recyclerview/R.java \
         src/main/java/androidx/coordinatorlayout/R.java; do
  awk '/static final class/ { type = $5 }
       type != "styleable" && /public static int [A-Za-z0-9_]+ = 0x/ {
         name = $4; if (type == "style") gsub(/_/, ".", name)
         sub(/;$/, "", $6); print "com.lansaro.app:" type "/" name " = " $6 }' "$r"
done | sort -u > "$STABLE"

custom=${packages[0]}
extra=$(IFS=:; echo "${packages[*]:1}")
rargs=()
for z in "${libzips[@]}" "${lastzips[@]}" "$T/res-zips/app.zip"; do rargs+=(-R "$z"); done
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${rargs[@]}" --stable-ids "$STABLE" --emit-ids "$T/emitted-ids.txt" --non-final-ids \
  --java "$T/generated-sources/r" --custom-package "$custom" --extra-packages "$extra" \
  -o "$T/resources.ap_"

missing=$(comm -23 "$STABLE" <(sort "$T/emitted-ids.txt"))
if [ -n "$missing" ]; then
  echo "Resource ids differ from the committed R classes:" >&2
  echo "$missing" >&2
  exit 1
fi

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lansaro.app
PROPS
