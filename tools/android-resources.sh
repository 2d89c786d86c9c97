#!/bin/bash
# Does for Maven what the Android Gradle plugin would: unpacks the AARs that
# maven-dependency-plugin copied to target/aar (their classes go to target/classes,
# where javac, kotlinc and surefire see them), runs Debian's aapt over the app's and
# the AARs' resources (R.java for the app, target/resources.ap_ for Robolectric) and
# writes a small R for each library package that extends the app's R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked $T/generated-sources/r $T/public-res $T/res-pass1
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r $T/public-res/values

RES_ARGS=()
LIBS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d $T/classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) refuses three habits of aapt2-era resources.
    find "$dir/res" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")\s+format="[^"]+"#\1#g' \
      -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' \
      -e 's#"@id/#"@+id/#g'
    RES_ARGS+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    LIBS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1):$dir/R.txt")
  fi
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
run_aapt() { # app res dir, then aapt's own options
  local res=$1; shift
  aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S $T/public-res -S "$res" "${RES_ARGS[@]}" "${ASSETS[@]}" -I $FRAMEWORK \
    -m -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T "$@"
}

# First pass: learn the types. aapt v1 keeps attr at type 0x01 unless that slot stays
# empty, so every other type gets pinned at a type id of its own from 0x02 up
# (0x03 is attr's, as src/main/res/values/public.xml pins it).
echo '<resources/>' > $T/public-res/values/public.xml
rm -rf $T/res-pass1 && cp -r src/main/res $T/res-pass1 && rm $T/res-pass1/values/public.xml
run_aapt $T/res-pass1 > $T/aapt-pass1.log 2>&1 || { cat $T/aapt-pass1.log; exit 1; }
{
  echo '<resources>'
  id=2
  awk '$2 != "attr" && $2 != "styleable" && ($2 != "style" || $3 !~ /_/) {print $2, $3}' $T/R.txt | sort -u -k1,1 | while read -r type name; do
    [ $id -eq 3 ] && id=4
    printf '  <public type="%s" name="%s" id="0x7f%02x0000"/>\n' "$type" "$name" $id
    id=$((id + 1))
  done
  echo '</resources>'
} > $T/public-res/values/public.xml
rm -rf $T/generated-sources/r/*
run_aapt src/main/res 2>&1 | grep -v 'Invalid ID 0x00000000' || true
[ -f $T/generated-sources/r/com/alrilia/railojatri/R.java ] || { echo "aapt failed"; exit 1; }

# The libraries' and the app's other packages' R classes extend the app's one.
APP_R=$T/generated-sources/r/com/alrilia/railojatri/R.java
sed -i 's/public static final class/public static class/' $APP_R
write_r() { # package, R.txt
  local pkg=$1 txt=$2 out=$T/generated-sources/r/${1//.//}/R.java
  [ "$pkg" = com.alrilia.railojatri ] && return
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    awk '{print $2}' "$txt" | sort -u | while read -r type; do
      echo "  public static final class $type extends com.alrilia.railojatri.R.$type {}"
    done
    echo "}"
  } > "$out"
}
for lib in "${LIBS[@]}"; do write_r "${lib%%:*}" "${lib#*:}"; done
write_r com.alrilia.searchablespinner $T/R.txt
