#!/usr/bin/env bash
# Android build step, run by Maven (exec-maven-plugin, phase generate-sources).
# Arguments: basedir, build dir, framework-res.apk, the files not built yet, a class path holding jetifier-processor.
# First it copies what kotlinc and javac compile into <build dir>/main-sources: src/main/java less the
# R$*.java id tables (res/values/public.xml pins their ids) and less the files not built yet, plus stubs/sdk.
# Reads <build dir>/android/aars.txt: the AARs Maven resolved (dependency:build-classpath, ':'-separated,
# in resolution order). Then it
#  1. unpacks each AAR (jetifying first one built against android.support.*) and puts its classes.jar
#     (and libs/*.jar) into target/classes, where kotlinc, javac and surefire see them (Maven puts no
#     AAR on a class path);
#  2. merges the libraries' <application> children and <uses-permission> into the app manifest;
#  3. runs aapt (aapt1) over the app's res plus every AAR's res (app first = highest priority), making
#     R.java for the app package and for each library package whose code uses its R, R.txt, and the
#     resource APK that Robolectric loads (target/android/resources.ap_).
set -euo pipefail
base=$1 out=$2 framework=$3 not_built=$4 jetifier_cp=${5:-}
android=$out/android unpacked=$out/android/aar gen=$out/generated-sources/aapt classes=$out/classes
for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "android-res.sh: $tool missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "android-res.sh: $framework missing (apt-get install -y android-framework-res)" >&2; exit 1; }

src=$out/main-sources
rm -rf "$src" && mkdir -p "$src" && cp -r "$base/src/main/java/." "$src/"
[ -d "$base/stubs/sdk" ] && cp -r "$base/stubs/sdk/." "$src/"
find "$src" -name 'R$*.java' -delete
for f in $not_built; do rm -f "$src/$f"; done

rm -rf "$unpacked" "$gen" "$android/assets" "$android/resources.ap_"
mkdir -p "$unpacked" "$gen" "$classes" "$android/assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$android/assets/"
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(pkg_of "$base/src/main/AndroidManifest.xml")

res=(-S "$base/src/main/res") manifests=() extra="" n=0
for aar in $(tr ':' ' ' < "$android/aars.txt"); do
  n=$((n + 1)); d=$unpacked/$(printf %02d $n)-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  # Support Library code and no AndroidX code: rewrite it to AndroidX (Gradle would run Jetifier)
  if [ "$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -ac 'android/support/')" != 0 ] &&
     [ "$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -ac 'androidx/')" = 0 ]; then
    java -cp "$jetifier_cp" "$base/src/build/Jetify.java" "$aar" "$d.aar"
    rm -rf "$d"; unzip -q -o "$d.aar" -d "$d"; echo "android-res.sh: jetified $(basename "$aar")"
  fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
  done
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -n1)" ]; then
    res+=(-S "$d/res")
    # AAR values are written for aapt2; aapt1 rejects <id name=".."/> and a format on android: attrs
    find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id\s+name=}{<item type="id" name=}g; s{</id>}{</item>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)}{$1$2}g;
      s{(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;' {} +
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$android/assets/"
  manifests+=("$d/AndroidManifest.xml")
  pkg=$(pkg_of "$d/AndroidManifest.xml")
  # an R class for every library whose code uses its R (R.txt not empty and <pkg>/R$ referenced)
  if [ -s "$d/R.txt" ] && [ "$pkg" != "$app_pkg" ] && [[ ":$extra:" != *":$pkg:"* ]] &&
     [ "$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -ac "${pkg//.//}/R\\\$")" != 0 ]; then
    extra=${extra:+$extra:}$pkg
  fi
done

# the own modules whose code imports their R (their resources are in src/main/res)
extra=${extra:+$extra:}com.teldalio.framework:com.teldalio.adlibrary:com.android.download

# aapt2 accepts @id/x before the @+id/x that defines it, aapt1 does not: declare every id used anywhere
# (app and libraries) in one generated values file, handed to aapt last (lowest priority).
mkdir -p "$android/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res[@]}; i += 2)); do grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "${res[$i]}" || true; done |
    sed 's/.*id\///' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$android/ids/values/ids.xml"
res+=(-S "$android/ids")

# Minimal manifest merge: what AGP's merger would add from libraries that declare components.
perl -0777 -e '
  my ($appf, @libs) = @ARGV; local $/;
  open my $fh, "<", $appf or die "$appf: $!"; my $app = <$fh>;
  my ($apppkg) = $app =~ /package="([^"]+)"/; my (%seen, $top, $inapp);
  $seen{$1}++ while $app =~ /<uses-permission\b[^>]*?android:name="([^"]+)"/gs;
  for my $f (@libs) {
    open my $l, "<", $f or die "$f: $!"; my $x = <$l>; $x =~ s/<!--.*?-->//gs;
    my ($pkg) = $x =~ /package="([^"]+)"/;
    $x =~ s/\$\{applicationId\}/$apppkg/g; $x =~ s/(android:name=")\./$1$pkg./g;
    while ($x =~ /(<uses-permission\b[^>]*?android:name="([^"]+)"[^>]*?\/>)/gs) { $top .= "    $1\n" unless $seen{$2}++ }
    if ($x =~ m{<application\b[^>]*?(?<!/)>(.*?)</application>}s) { my $b = $1; $b =~ s/^\s*\n|\s+$//g; $inapp .= "\n$b" if $b }
  }
  $app =~ s/(\n\s*<application\b)/\n$top$1/ if $top;
  $app =~ s/(\n[ \t]*<\/application>)/$inapp$1/ if $inapp;
  print $app;
' "$base/src/main/AndroidManifest.xml" "${manifests[@]}" > "$android/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay \
  -M "$android/AndroidManifest.xml" \
  "${res[@]}" \
  -A "$android/assets" \
  -I "$framework" \
  -J "$gen" \
  ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$android" \
  -F "$android/resources.ap_"
echo "android-res.sh: $n AARs, $(( ${#res[@]} / 2 )) res dirs, R for $app_pkg:$extra"
