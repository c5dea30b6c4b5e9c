#!/bin/sh
# The compile set, run by exec-maven-plugin (generate-sources) in the project base dir:
# target/src mirrors src/main/java with symbolic links, less the sources that the pom's
# excluded.sources property names (paths under src/main/java, separated by white space).
# Kotlin and javac both compile target/src.
set -eu
T=target/src
rm -rf $T && mkdir -p $T
(cd src/main/java && find . -name '*.java' -o -name '*.kt') | sed 's|^\./||' | sort > target/sources.all
printf '%s\n' ${1:-} | sed '/^$/d' | sort > target/sources.excluded
stale=$(comm -13 target/sources.all target/sources.excluded)
if [ -n "$stale" ]; then echo "[sources] excluded but missing: $stale" >&2; exit 1; fi
comm -23 target/sources.all target/sources.excluded | while read -r f; do
  mkdir -p "$T/$(dirname "$f")" && ln -s "$PWD/src/main/java/$f" "$T/$f"
done
echo "[sources] $(find $T -type l | wc -l) compiled, $(wc -l < target/sources.excluded) excluded"
