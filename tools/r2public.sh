#!/usr/bin/env bash
# Writes res/values/public.xml + ids.xml that pin the 0x7f... ids of a hand-kept R.java to the
# resources that the app's res/ defines (aapt rejects a public symbol that no resource defines);
# every id of R.id is declared, so all of them are pinned.
# usage: tools/r2public.sh src/main/java/<pkg>/R.java src/main/res OUT_VALUES_DIR
set -euo pipefail
R=${1:?R.java}; RES=${2:?res dir}; OUT=${3:?values dir}
mkdir -p "$OUT"
tokens=$(grep -oE 'class [A-Za-z_][A-Za-z0-9_]*|int [A-Za-z_][A-Za-z0-9_]* *= *0x7[fF][0-9a-fA-F]{6}' "$R")
# "type field name" for each resource of res/: field is the R.java spelling of name
defined=$(
  for d in "$RES"/*/; do
    t=$(basename "$d"); t=${t%%-*}
    [ "$t" = values ] && continue
    for f in "$d"*; do n=$(basename "$f"); echo "$t ${n%%.*} ${n%%.*}"; done
  done
  cat "$RES"/values*/*.xml 2>/dev/null \
    | grep -oE '<(string|color|dimen|style|bool|integer|string-array|integer-array|array) name="[^"]*"' \
    | sed -E 's/<([a-z-]+) name="([^"]*)"/\1 \2/; s/^[a-z]+-array /array /' \
    | awk '{f=$2; gsub(/\./, "_", f); print $1, f, $2}'
)
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<!-- generated from the hand-kept R.java by tools/r2public.sh -->'
  echo '<resources>'
  awk 'FNR==NR {name[$1 " " $2]=$3; next}
       /^class /{t=$2; next}
       {gsub(/[ =]+/," "); k=t " " $2}
       t=="id" {name[k]=$2}
       k in name {print "    <public type=\"" t "\" name=\"" name[k] "\" id=\"" tolower($3) "\" />"}' \
    <(echo "$defined") <(echo "$tokens")
  echo '</resources>'
} > "$OUT/public.xml"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk '/^class /{t=$2; next} t=="id"{gsub(/[ =]+/," "); print "    <item type=\"id\" name=\"" $2 "\" />"}' <<<"$tokens"
  echo '</resources>'
} > "$OUT/ids.xml"
