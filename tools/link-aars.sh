#!/bin/sh
# Unpacks the AndroidX AARs that the pom copied under $1 (main/ and test/): their classes go onto
# the class paths (target/classes, target/test-classes), and the res of the main ones is linked
# with the app's own res by Debian's aapt into the R classes under $2 and target/resources.ap_,
# which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -e
aars=$1
r=$2
target=$(dirname "$aars")
mkdir -p "$r" "$target/classes" "$target/test-classes"
set -- -S src/main/res
packages=
for aar in "$aars"/main/*.aar "$aars"/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  case $aar in
    */test/*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
  if [ "$classes" = "$target/classes" ] && [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name="x"/> nor the API 31 attribute android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    set -- "$@" -S "$dir/res"
    packages=${packages:+$packages:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  fi
done
aapt package -f -m -J "$r" -M src/main/AndroidManifest.xml "$@" --auto-add-overlay \
  --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
