#!/usr/bin/env bash
# Resource step of the Maven build, run by exec-maven-plugin in generate-sources.
# Needs bash, unzip, sed, awk, perl and Debian's `aapt` (aapt1) + `android-framework-res` (API 29).
#  1. unpack every AAR that dependency:build-classpath listed; classes.jar (+ libs/*.jar) go into
#     target/classes (test-only AARs such as androidx.test:monitor into target/test-classes)
#  2. copy app + AAR res/ to target/aapt/res and filter them until aapt1 accepts them
#  3. public.xml generated from the hand-written R.java, so the app's resources get its ids
#  4. aapt package -> target/aapt/resources.ap_ and R.txt; the hand-written R.java is checked
#     against R.txt; each AAR gets an R class built from its own R.txt with the linked values
#  5. com/android/tools/test_config.properties for Robolectric's binary resources mode
set -euo pipefail
export LC_ALL=C
cd "$(dirname "$0")"
PKG=ru.quabevel.app
APP_R=src/main/java/${PKG//.//}/R.java
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=$PWD/target
W=$T/aapt
GEN=$T/generated-sources/aapt
# javac recompiles everything anyway (the R classes below are rewritten every run), so start
# from empty class dirs: no stale classes of a replaced AAR version
rm -rf "$W" "$GEN" "$T/classes" "$T/test-classes"
mkdir -p "$W/aar" "$W/res" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# ---- 1. AARs -------------------------------------------------------------------------------
tr ':' '\n' < "$T/aars-main.txt" | sed '/^$/d' > "$W/main.lst"
tr ':' '\n' < "$T/aars-test.txt" | sed '/^$/d' > "$W/test.lst"
S=()
: > "$W/rtxt.lst"
while read -r aar; do
  n=$(basename "$aar" .aar); d=$W/aar/$n
  out=$T/test-classes; grep -qxF "$aar" "$W/main.lst" && out=$T/classes
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  if [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ]; then
    cp -r "$d/res" "$W/res/$n"; S+=(-S "$W/res/$n")
  fi
  # an AAR whose R.txt lists symbols has code that uses its own R class
  if [ -s "$d/R.txt" ]; then
    echo "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1) $d/R.txt" >> "$W/rtxt.lst"
  fi
done < "$W/test.lst"
rm -f "$T"/classes/module-info.class "$T"/test-classes/module-info.class "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/META-INF/MANIFEST.MF

# ---- 2. make AAR (and app) resources acceptable to aapt1 + API 29 framework ----------------
cp -r src/main/res "$W/res/0app"
# aapt1 wants package= in the manifest (AGP 7+ projects keep it in build.gradle as namespace),
# and Robolectric reads targetSdkVersion from this text manifest
sed 's/\r$//' src/main/AndroidManifest.xml > "$W/AndroidManifest.xml"
grep -q 'package="' "$W/AndroidManifest.xml" || sed -i "0,/<manifest /s//<manifest package=\"$PKG\" /" "$W/AndroidManifest.xml"
grep -q '<uses-sdk' "$W/AndroidManifest.xml" || sed -i "0,/<application/s//<uses-sdk android:minSdkVersion=\"${MIN_SDK:-24}\" android:targetSdkVersion=\"${TARGET_SDK:-35}\" \/>\n    &/" "$W/AndroidManifest.xml"
R=$W/res
# a) drop -v30+ qualified dirs (values-v31, color-v31, values-v34: API 31+ attrs and colors)
find "$R" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
# b) <macro> (aapt2 only): expand @macro/NAME, drop the definitions
grep -rh '<macro name=' "$R" --include='*.xml' | sed -E 's|.*<macro name="([^"]+)">([^<]*)</macro>.*|s@\\@macro/\1\\b@\2@g|' > "$W/macros.sed" || true
if [ -s "$W/macros.sed" ]; then
  grep -rlZ -e '@macro/' -e '<macro ' "$R" --include='*.xml' | xargs -0 -r sed -i -f "$W/macros.sed" -e '/<macro /d' || true
fi
# c) <id name=".."/> -> <item type="id" ../>;  <attr format=".." name="android:x"/> -> no format;
#    <dimen>30%</dimen> -> <item type="dimen">30%</item>
grep -rlZE '<id |<attr [^>]*name="android:|%</dimen>' "$R" --include='*.xml' | xargs -0 -r sed -i -E \
  -e 's|<id name=|<item type="id" name=|g' \
  -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
  -e 's|<dimen name="([^"]+)">([^<]*%)</dimen>|<item name="\1" type="dimen">\2</item>|g' || true
# d) aapt1 rejects a forward "@id/x" to an id declared later ("@+id/x") in the same file
find "$R" -mindepth 3 -maxdepth 3 -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r grep -lZ '"@id/' | xargs -0 -r sed -i 's|"@id/|"@+id/|g' || true
# e) android:X attributes unknown to API 29 (android:lStar, android:dataExtractionRules, ...)
aapt dump resources "$FW" | sed -nE 's|.*spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+):.*|\1|p' | sort -u > "$W/fw-attrs.txt"
grep -rhoE '(name="android:[A-Za-z0-9_]+"|android:[A-Za-z0-9_]+=)' "$R" "$W/AndroidManifest.xml" \
  | sed -E 's/name="android:([^"]+)"/\1/; s/android:(.*)=/\1/' | sort -u | comm -23 - "$W/fw-attrs.txt" > "$W/unknown-attrs.txt" || true
while read -r a; do
  echo "aapt.sh: dropping android:$a (not in API 29)"
  grep -rlZ "android:$a\b" "$R" "$W/AndroidManifest.xml" | xargs -0 -r perl -0pi -e \
    "s{\s*<(attr|item) name=\"android:$a\"(\s*/>|[^>]*>.*?</\1>)}{}gs; s{\s+android:$a=\"[^\"]*\"}{}g"
done < "$W/unknown-attrs.txt"

# ---- 3. public.xml from R.java --------------------------------------------------------------
# Only names that src/main/res defines are pinned (plus every id): the rest of R.java is listed
# in target/aapt/R.undefined.txt, so screens can land one by one and hidden strings stay undefined.
# aapt1 aborts ("First type is not attr!") if type 0x01 is anything but attr. It skips that check
# when 0x01 is empty, which happens only if EVERY type is public: so a type with no pinned name
# gets a placeholder entry, at R.java's type id where it has one, else at a free type id.
find "$R/0app" -type f -name '*.*' ! -name 'public.xml' ! -name 'zz_placeholders.xml' -print0 | xargs -0 -r perl -ne '
  BEGIN { $f = "" } if ($ARGV ne $f) { $f = $ARGV; ($dir) = $f =~ m{/([^/]+)/[^/]+$}; ($t = $dir) =~ s/-.*//;
    if ($t ne "values") { ($n = $f) =~ s{.*/}{}; $n =~ s/\..*//; print "$t $n\n" } }
  next unless $t eq "values";
  while (/<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|item)\b([^>]*)>?/g) {
    my ($tag, $a) = ($1, $2); my ($n) = $a =~ /\bname="([^"]+)"/ or next; next if $n =~ /^android:/;
    my $ty = $tag =~ /array$/ ? "array" : $tag eq "item" ? (($a =~ /\btype="([^"]+)"/)[0] // next) : $tag;
    print "$ty $n\n" }' | sort -u > "$W/defined.txt"
awk -v OUT="$R/0app/values/zz_placeholders.xml" -v UNDEF="$W/R.undefined.txt" '
  FILENAME == ARGV[1] { def[$1 " " $2] = 1; next }
  /public static final class/ { t = $5; next }
  t != "styleable" && $1 == "public" && $2 == "static" && $3 == "int" && $5 == "=" {
    n = $4; v = $6; sub(/;.*/, "", v); if (t == "style") gsub(/_/, ".", n)
    ty = int(v / 65536) % 256; used[ty] = 1; rtype[t] = ty; if (v % 65536 > maxe[t]) maxe[t] = v % 65536
    if (t != "id" && !((t " " n) in def)) { print t " " n > UNDEF; next }
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v
    # ids made only by "@+id/x" in layouts do not exist yet when aapt applies public.xml
    if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", n
    have[t] = 1
  }
  END {
    split("anim animator array attr bool color dimen drawable font fraction id integer interpolator layout menu mipmap plurals raw string style transition xml", all, " ")
    id = 2
    print "<resources>" > OUT
    for (i = 1; i in all; i++) if (!(all[i] in have)) {
      if (all[i] in rtype) { tid = rtype[all[i]]; e = maxe[all[i]] + 1 }
      else { while (id in used) id++; used[id] = 1; tid = id; e = 0 }
      printf "  <public type=\"%s\" name=\"zz_type_%s\" id=\"0x7f%02x%04x\"/>\n", all[i], all[i], tid, e
      if (all[i] == "attr") printf "  <attr name=\"zz_type_attr\"/>\n" > OUT
      else if (all[i] == "style") printf "  <style name=\"zz_type_style\"/>\n" > OUT
      else if (all[i] == "array") printf "  <array name=\"zz_type_array\"/>\n" > OUT
      else if (all[i] == "plurals") printf "  <plurals name=\"zz_type_plurals\"><item quantity=\"other\">x</item></plurals>\n" > OUT
      else if (all[i] == "id") printf "  <item type=\"id\" name=\"zz_type_id\"/>\n" > OUT
      else printf "  <item type=\"%s\" name=\"zz_type_%s\">%s</item>\n", all[i], all[i], (all[i] == "bool" ? "false" : all[i] ~ /^(integer|dimen|fraction|string)$/ ? (all[i] == "dimen" ? "0dp" : all[i] == "fraction" ? "0%" : "0") : "@null") > OUT
    }
    print "</resources>" > OUT
  }' "$W/defined.txt" "$APP_R" | { echo '<resources>'; cat; echo '</resources>'; } > "$R/0app/values/public.xml"
touch "$W/R.undefined.txt"

# ---- 4. aapt -----------------------------------------------------------------------------
# (this aapt leaves public.xml index gaps empty; no filler entries are needed)
mkdir -p "$W/gen"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$W/AndroidManifest.xml" -I "$FW" -S "$R/0app" "${S[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -J "$W/gen" --output-text-symbols "$W/gen" -F "$W/resources.ap_" > "$W/aapt.log" 2>&1 \
  || { cat "$W/aapt.log" >&2; exit 1; }

# The app's R.java stays hand-written: the linked table (R.txt) must agree with every field.
norm_java() {  # R.java -> sorted "type.name=0x........" lines (an int[] as one comma-joined line)
  awk '
    function hex(x) { return x ~ /^0x/ ? x : sprintf("0x%08x", x) }
    function take(s,   n, p, i, e) {   # collect array values up to the closing brace
      gsub(/[ \t]/, "", s); e = sub(/\}.*/, "", s); sub(/.*\{/, "", s); n = split(s, p, ",")
      for (i = 1; i <= n; i++) if (p[i] != "") { a = a sep hex(p[i]); sep = "," }
      if (e) { print a; inarr = 0 }
    }
    /static final class/ { t = $5; next }
    inarr { take($0); next }
    /public static (final )?int\[\]/ { s = $0; sub(/ *=.*/, "", s); n = split(s, w, " ")
      a = t "." w[n] "="; sep = ""; inarr = 1; s = $0; sub(/[^=]*=/, "", s); take(s); next }
    /public static (final )?int / { s = $0; sub(/.*static (final )?int /, "", s); sub(/;.*/, "", s); gsub(/ /, "", s)
      split(s, kv, "="); print t "." kv[1] "=" hex(kv[2]) }' "$1" | sort
}
norm_rtxt() {  # aapt's R.txt -> the same form
  awk '$1 == "int[]" { s = $0; sub(/.*\{/, "", s); sub(/\}.*/, "", s); gsub(/ /, "", s); print $2 "." $3 "=" s; next }
       $1 == "int" { print $2 "." $3 "=" ($2 == "styleable" ? sprintf("0x%08x", $4) : $4) }' "$1" | sort
}
norm_java "$APP_R" > "$W/R.hand.txt"; norm_rtxt "$W/gen/R.txt" > "$W/R.linked.txt"
# names that res does not define yet are listed in R.undefined.txt, not compared
cut -d= -f1 "$W/R.linked.txt" | sort -u > "$W/R.linked.names"
comm -23 "$W/R.hand.txt" "$W/R.linked.txt" | awk -F= 'FILENAME ~ /undefined/ { n = $2; if ($1 == "style") gsub(/\./, "_", n); undef[$1 "." n] = 1; next }
  FILENAME == ARGV[1] { have[$1] = 1; next } ($1 in have) && !($1 in undef)' "$W/R.linked.names" FS=' ' "$W/R.undefined.txt" FS='=' - > "$W/R.mismatch.txt"
if [ -s "$W/R.mismatch.txt" ]; then
  echo "aapt.sh: $APP_R disagrees with the linked table ($W/gen/R.txt) on:" >&2
  head -20 "$W/R.mismatch.txt" >&2; exit 1
fi

# Library R classes: the symbols of each AAR's own R.txt, valued from the linked table.
# Styleables are rebuilt by attr name (new-style R.txt has 0x0 for local attrs) and re-sorted;
# framework attrs keep the AAR's id, even ones aapt1 (API 29) does not know, e.g. android:lStar.
cut -d' ' -f1 "$W/rtxt.lst" | sort -u | while read -r pkg; do
  mkdir -p "$GEN/${pkg//.//}"
  awk -v PKG="$pkg" '
    function pad(h) { h = tolower(h); sub(/^0x/, "", h); while (length(h) < 8) h = "0" h; return "0x" h }
    FNR == NR { if ($1 == "int" && $2 != "styleable") M[$2 " " $3] = $4; next }
    $1 == "int[]" { cur = $3; skip = (cur in SEEN); if (skip) next; SEEN[cur] = 1; ST[++ns] = cur
      s = $0; sub(/.*\{/, "", s); sub(/\}.*/, "", s); gsub(/[ \t]/, "", s)
      N[cur] = (s == "") ? 0 : split(s, e, ","); for (i = 1; i <= N[cur]; i++) A[cur, i - 1] = e[i]; next }
    $1 == "int" && $2 == "styleable" { if (skip) next; x = substr($3, length(cur) + 2); i = $4 + 0
      ID[cur, i] = (x ~ /^android_/) ? pad(A[cur, i]) : (("attr " x) in M) ? M["attr " x] : "0x00000000"
      FN[cur, i] = $3; next }
    $1 == "int" { k = $2 " " $3; if (k in DONE) next; DONE[k] = 1; if (!($2 in TY)) { TY[$2] = 1; TO[++nt] = $2 }
      F[$2] = F[$2] "    public static int " $3 " = " ((k in M) ? M[k] : "0") ";\n"; next }
    END {
      print "package " PKG ";\n\npublic final class R {"
      for (t = 1; t <= nt; t++) printf "  public static final class %s {\n%s  }\n", TO[t], F[TO[t]]
      if (ns) print "  public static final class styleable {"
      for (k = 1; k <= ns; k++) { s = ST[k]; n = N[s]; arr = ""
        for (i = 0; i < n; i++) P[i] = i
        for (i = 1; i < n; i++) { v = P[i]; for (j = i - 1; j >= 0 && ID[s, P[j]] > ID[s, v]; j--) P[j + 1] = P[j]; P[j + 1] = v }
        for (i = 0; i < n; i++) arr = arr (i ? ", " : "") ID[s, P[i]]
        printf "    public static int[] %s = { %s };\n", s, arr
        for (i = 0; i < n; i++) if ((s, P[i]) in FN) printf "    public static int %s = %d;\n", FN[s, P[i]], i }
      if (ns) print "  }"
      print "}" }' "$W/gen/R.txt" $(awk -v p="$pkg" '$1 == p { print $2 }' "$W/rtxt.lst") > "$GEN/${pkg//.//}/R.java"
done

# ---- 5. Robolectric "binary resources" config ----------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$W/AndroidManifest.xml
android_resource_apk=$W/resources.ap_
android_custom_package=$PKG
EOF
echo "aapt.sh: $(wc -l < "$W/R.undefined.txt") names of R.java not defined in res (target/aapt/R.undefined.txt)"
echo "aapt.sh: linked $(( ${#S[@]} / 2 + 1 )) res dirs, R classes for $(cut -d" " -f1 "$W/rtxt.lst" | sort -u | wc -l) AAR packages"
