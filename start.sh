#!/bin/sh
# The stand-in client with the mod (README.md).
set -e
project=$(dirname "$0")
mvn -q -B -f "$project/pom.xml" compile dependency:build-classpath -Dmdep.includeScope=runtime \
    -Dmdep.outputFile=target/classpath </dev/null >&2
exec "${JAVA_HOME:-/usr}/bin/java" -cp "$project/target/classes:$(cat "$project/target/classpath")" \
    net.minecraft.client.main.Main "$@"
