#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes onto the class paths, res/ to aapt) and runs aapt,
# which writes the R classes and the resources apk that Robolectric loads.
# Arguments: local repository, target dir, main AARs, test AARs (comma separated paths).
set -euo pipefail
repo=$1 target=$2 main_aars=$3 test_aars=$4
base=$(cd "$(dirname "$0")" && pwd)
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

unpack() { # aar classes-dir -> prints the unpacked folder
    local dir=$target/aar/${1#"$repo"/}
    dir=${dir%.aar}
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*'
        done
        touch "$dir/.done"
    fi
    echo "$dir"
}

res_args=() packages=()
IFS=, read -ra mains <<< "$main_aars"
for aar in "${mains[@]}"; do
    [ -n "$aar" ] || continue
    dir=$(unpack "$aar" "$target/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
IFS=, read -ra tests <<< "$test_aars"
for aar in "${tests[@]}"; do
    case ",$main_aars," in *",$aar,"*) continue ;; esac
    [ -n "$aar" ] && unpack "$aar" "$target/test-classes" > /dev/null
done

extra=$(IFS=:; echo "com.yw.android.librart.common:com.aspsine.irecyclerview:${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    -F "$target/resources.ap_" --extra-packages "$extra"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
