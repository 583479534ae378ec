#!/bin/sh
# Stand-in for the TNCMS/BLOX web services (tests and the start command): makes the stand-in's TLS key.
# Usage: stubs/cms/keystore.sh <dir> [password]
#   <dir>/cms-server.p12  PKCS12 key store (RSA 2048, SAN = every host in stubs/cms/hosts) for CmsServer.start
#   <dir>/cms-trust.p12   PKCS12 trust store with that certificate, for -Djavax.net.ssl.trustStore
# Does nothing if both files already exist.
set -e
dir=${1:?usage: keystore.sh <dir> [password]}
pw=${2:-changeit}
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$dir/cms-server.p12" ] && [ -f "$dir/cms-trust.p12" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/cms-server.p12" "$dir/cms-trust.p12" "$dir/cms.crt"
san=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", sep, $2; sep=","}' "$here/hosts")
keytool -genkeypair -noprompt -alias cms -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=news.example, O=Callavia test stand-in" -ext "SAN=$san,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$dir/cms-server.p12" -storepass "$pw" -keypass "$pw"
keytool -exportcert -noprompt -alias cms -keystore "$dir/cms-server.p12" -storetype PKCS12 -storepass "$pw" -file "$dir/cms.crt"
keytool -importcert -noprompt -alias cms -file "$dir/cms.crt" -storetype PKCS12 -keystore "$dir/cms-trust.p12" -storepass "$pw"
rm -f "$dir/cms.crt"
