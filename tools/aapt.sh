#!/usr/bin/env bash
# Unpacks the AndroidX/Material AARs that Maven resolved (maven-dependency-plugin copies them
# into target/aar/main and target/aar/test), puts their classes on the class path, and runs
# Debian's aapt over the app's and the libraries' resources: R.java for the app and the library
# packages, and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar/x" "$T/generated-sources/aapt" "$T/aapt"
mkdir -p "$T/aar/x" "$T/classes" "$T/test-classes" "$T/generated-sources/aapt" "$T/aapt"
res=(-S src/main/res)
pkgs=()
for aar in "$T"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=classes
  [ -e "$T/aar/main/$name.aar" ] || dest=test-classes
  x="$T/aar/x/$name"
  mkdir -p "$x"
  unzip -qo "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$T/$dest" -x 'META-INF/*'
  done
  [ "$dest" = classes ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # the old support library (Glide 3 refers to its classes) brings classes only
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac
  [ -d "$x/res" ] && res+=(-S "$x/res")
  refs=$(unzip -p "$x/classes.jar" 2>/dev/null | grep -acF "${pkg//.//}/R\$" || true)
  [ "${refs:-0}" -gt 0 ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_"
